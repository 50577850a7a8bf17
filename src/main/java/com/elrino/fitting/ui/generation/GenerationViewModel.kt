/*
 * Starts a try-on on its own once the state holds both a style id that matches a database style
 * and a person photo path; updateState is the only input. On success the result path is stored in
 * the state, and events carries true or false for each finished attempt.
 */
package com.elrino.fitting.ui.generation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.repository.FileRepository
import com.elrino.fitting.repository.StyleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** State of the generation screen: the style id, the person photo and the try-on result. */
data class GenerationState(val id: Long? = null, val path: String? = null, val result: String? = null)

/**
 * Try-on generation: once a style id and a person photo are set, the style's cloth image is
 * downloaded and both go to the fitting service (person first, cloth second). [events] then says
 * whether a result came back.
 */
class GenerationViewModel(
    styleRepository: StyleRepository,
    private val fileRepository: FileRepository,
    private val fittingRepository: FittingRepository,
) : ViewModel() {
    private val state = MutableStateFlow(GenerationState())
    val uiState = state.asStateFlow()
    /**
     * The spare buffer slot lets emit return without waiting for a slow collector; with no
     * collector at all the value is dropped, since nothing is replayed.
     */
    private val _events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events: SharedFlow<Boolean> = _events.asSharedFlow()

    init {
        // Matches the id against every item of every category. A missing id or an unknown style
        // gives null and is dropped, and later category updates that resolve to the same id do not
        // start another generation.
        combine(state.map { it.id }.distinctUntilChanged(), styleRepository.getStyleCategories()) { id, categories ->
            categories.flatMap { it.items }.firstOrNull { it.id == id }
        }.filterNotNull().distinctUntilChanged { old, new -> old.id == new.id }.onEach { style ->
            val path = state.value.path ?: return@onEach
            // Set the path no later than the id, for example in one updateState. If the path is
            // null when the style resolves, the style is skipped, and the id filter stops it being
            // retried once the path arrives. Launching keeps a long generation from blocking later
            // emissions.
            viewModelScope.launch { generate(style, path) }
        }.launchIn(viewModelScope)
    }

    fun updateState(block: (GenerationState) -> GenerationState) = state.update(block)

    /**
     * Public, so callers can also emit an outcome themselves.
     */
    suspend fun runGeneration(success: Boolean) = _events.emit(success)

    private suspend fun generate(style: StyleItem, personPath: String) {
        val result = withContext(Dispatchers.IO) {
            val clothPath = runCatching {
                fileRepository.saveImageToLocalFile(style.thumbnailUrl, "${System.currentTimeMillis()}.jpg")
            }.getOrNull() ?: return@withContext null
            fittingRepository.fittingImage(personPath, clothPath, style.clothType)
        }
        val file = (result as? ResponseState.Success)?.data
        // On failure the previous result stays in the state; only the event reports false.
        if (file != null) updateState { it.copy(result = file.path) }
        runGeneration(file != null)
    }
}
