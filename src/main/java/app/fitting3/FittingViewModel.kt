/*
 * Holds the fitting screen's state and turns a chosen style into a generation run. Each styleId
 * change is matched against the repository's style list, and each resulting style with a known
 * inputPath launches a GenerateFittingJob in viewModelScope. That job writes outputPath back into
 * uiState and reports through logGenerateResult and requestGeneration, which feeds
 * generateEventsFlow.
 */
package app.fitting3

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.EventTimer
import app.config3.FittingManager
import app.stylemodel.StyleItem
import app.style.repo.ContextHolder
import app.style.repo.StyleRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sl.F_2

class FittingViewModel(
    context: Context,
    styleRepository: StyleRepository,
    val fileRepository: ContextHolder,
    val fittingRepository: FittingRepository
) : ViewModel() {

    /**
     * Kept public and mutable because GenerateFittingJob writes outputPath into it; uiStateFlow
     * exposes the same state read-only.
     */
    val uiState = MutableStateFlow(
        UiState(inputPath = null, outputPath = null, styleId = null)
    )
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    /**
     * With no replay and no extra buffer, an emit waits until every current collector takes the
     * value, and a value emitted while nobody collects is lost.
     */
    private val generateEvents = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val generateEventsFlow: SharedFlow<Boolean> = generateEvents.asSharedFlow()

    init {
        // Resolves the selected style from the repository and starts generation for it
        F_2(
            F_2(
                combine(
                    uiState.map { it.styleId },
                    styleRepository.observeStyles()
                ) { styleId, styles -> styles.firstOrNull { it.id == styleId } },
                1
            ).distinctUntilChanged(),
            0
        ).onEach { styleItem ->
            val inputPath = uiState.value.inputPath ?: return@onEach
            viewModelScope.launch {
                GenerateFittingJob(this@FittingViewModel, styleItem, inputPath).run()
            }
        }.launchIn(viewModelScope)
    }

    fun logGenerateResult(styleItem: StyleItem, status: String, failedReason: String) {
        Log.d(
            "logEventGenerateResult",
            "styleItem: $styleItem, status: $status, failedReason: $failedReason"
        )
        val styleName = styleItem.name
        // Duration is whatever elapsed time the shared EventTimer reports for the generate_result
        // key.
        val duration = EventTimer.getInstance().getElapsedTime("generate_result")
        FittingManager.trackGenerateResult(styleName, styleItem.category, status, failedReason, duration)
    }

    fun requestGeneration(success: Boolean) {
        // Emitting in its own coroutine spares callers from suspending while emit waits for
        // collectors.
        viewModelScope.launch {
            generateEvents.emit(success)
        }
    }
}
