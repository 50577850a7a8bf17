package app.config.ui

import kotlinx.parcelize.Parcelize
import language.Language

@Parcelize
data class VslTemplate4LanguageModel (
    val flag: Int?,
    val languageName: String,
    override val languageCode: String
) : Language {
    /**
     * Builds a model from a code alone, with no flag and an empty name.
     */
    constructor(languageCode: String) : this(null, "", languageCode)

}
