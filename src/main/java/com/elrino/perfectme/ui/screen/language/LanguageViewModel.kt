/*
 * Holds the language picker's state as a StateFlow of entries built from
 * Language.listSupportedLanguage. The entry whose code equals the code from pref starts out
 * selected. A new selection replaces the list with fresh copies, so the adapter's diff sees the
 * change, and getSelectedLanguage reads the current snapshot.
 */
package com.elrino.perfectme.ui.screen.language

import androidx.lifecycle.ViewModel
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.data.model.language.Language
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LanguageViewModel
(
    private val pref: SharedPref
) : ViewModel() {

    // Built during construction, which is safe because pref is a constructor property. If no code
    // matches, nothing is selected and selectedLanguage is null.
    private val _uiState = MutableStateFlow(LFOUiState(provideInitialListLanguage()))
    val uiState = _uiState.asStateFlow()

    private fun provideInitialListLanguage(): List<LanguageItemUiState> =
        Language.listSupportedLanguage.map { language ->
            LanguageItemUiState(language, language.languageCode == pref.getLanguageCode())
        }


    fun getSelectedLanguage(): LanguageItemUiState? {
        return _uiState.value.selectedLanguage
    }

    fun updateSelectedLanguage(item: LanguageItemUiState) {
        // Each entry is copied with isSelected true only when its code matches. For example, [en
        // selected, fr] with fr chosen becomes [en false, fr true]; a code not in the list clears
        // every entry.
        _uiState.update { viewState ->
            viewState.copy(
                listLanguage = viewState.listLanguage.map {
                    it.copy(isSelected = it.language.languageCode == item.language.languageCode)
                }
            )
        }
    }

    data class LanguageItemUiState(
        val language: Language,
        val isSelected: Boolean = false
    )

    data class LFOUiState(
        val listLanguage: List<LanguageItemUiState>
    ) {
        /**
         * Recomputed on each read, and the first selected entry wins.
         */
        val selectedLanguage: LanguageItemUiState?
            get() = listLanguage.firstOrNull { it.isSelected }
    }

    companion object {
        private const val INDEX_LANGUAGE_LFO_SELECTED = 0
    }
}
