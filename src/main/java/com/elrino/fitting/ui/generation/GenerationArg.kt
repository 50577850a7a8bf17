package com.elrino.fitting.ui.generation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Sent under "GENERATION_ARG": the chosen style's id and the person photo to dress. */
@Parcelize
data class GenerationArg(val id: Long, val path: String) : Parcelable
