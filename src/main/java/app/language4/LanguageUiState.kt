/*
 * Immutable screen state: every language shown and the selected one, null when none.
 */
package app.language4

import com.elrino.firstopen.core.data.model.FOLanguage as Language

data class LanguageUiState(
    val listLanguage: List<Language>,
    val languageSelected: Language?,
)
