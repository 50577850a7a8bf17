package com.elrino.fitting.ui.tutorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Sent under "TUTORIAL_ARG" to [VslUploadTutorialActivity]: the style picked in the collection. */
@Parcelize
data class TutorialArg(val selectedStyle: Long) : Parcelable
