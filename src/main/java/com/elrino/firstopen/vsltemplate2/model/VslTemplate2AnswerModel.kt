package com.elrino.firstopen.vsltemplate2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One answer of a question screen: string resources for its title and optional description. */
@Parcelize
data class VslTemplate2AnswerModel(
    val title: Int,
    val description: Int? = null,
    var isSelected: Boolean = false
) : Parcelable
