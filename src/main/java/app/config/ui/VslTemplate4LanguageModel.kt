/*
 * Parcelable FOLanguage carrying an optional flag number, a display name and a language code.
 */
package app.config.ui

import kotlinx.parcelize.Parcelize
import com.elrino.firstopen.core.data.model.FOLanguage

@Parcelize
data class VslTemplate4LanguageModel (
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : FOLanguage {
    /**
     * Builds a model from the code alone, leaving flag null and languageName empty.
     */
    constructor(languageCode: String) : this(null, "", languageCode)

}
