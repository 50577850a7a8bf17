/*
 * Exposes collection UI state as a read-only StateFlow. It starts with no categories and takes
 * each list the style repository's category flow emits, for as long as viewModelScope lives.
 */
package app.fitting.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apikey2.ServiceApiKeyStore
import app.style.repo.StyleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class FittingViewModel(
    styleRepository: StyleRepository,
    private val fittingPref: ServiceApiKeyStore,
) : ViewModel() {

    private val _uiState: MutableStateFlow<CollectionUiState>
    val stateFlow: StateFlow<CollectionUiState>

    init {
        // Null marks that no category list has arrived yet.
        _uiState = MutableStateFlow(CollectionUiState(null))
        stateFlow = _uiState.asStateFlow()
        styleRepository.getStyleCategories()
            .onEach { categories -> _uiState.update { it.copy(styleCategories = categories) } }
            .launchIn(viewModelScope)
    }
}
