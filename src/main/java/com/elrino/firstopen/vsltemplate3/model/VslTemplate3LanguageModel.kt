/*
 * Parcelable FOLanguage holding an optional flag drawable id, a display name and a code.
 */
package com.elrino.firstopen.vsltemplate3.model

import androidx.annotation.DrawableRes
import com.elrino.firstopen.core.data.model.FOLanguage
import kotlinx.parcelize.Parcelize

@Parcelize
data class VslTemplate3LanguageModel(
    @DrawableRes override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : FOLanguage {
    /**
     * Builds a model from the code alone, with no flag and an empty name.
     */
    constructor(languageCode: String) : this(null, "", languageCode)
}
