/*
 * Parcelable FOLanguage entry holding an optional flag drawable, the language's display name and
 * its code.
 */
package com.elrino.firstopen.vsltemplate2.model

import androidx.annotation.DrawableRes
import com.elrino.firstopen.core.data.model.FOLanguage
import kotlinx.parcelize.Parcelize

@Parcelize
data class VslTemplate2LanguageModel(
    @DrawableRes override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : FOLanguage
