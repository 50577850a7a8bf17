package app.beautify.template

import androidx.compose.runtime.MutableState
import featurescreen.FeatureLoadingEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import removebg.RemoveBgLoadingEvent

/**
 * Shows the loading state for two seconds whenever a loading event is collected.
 */
class LoadingFlowCollector(
    private val loadingState: MutableState<Boolean>,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The state stays true for the whole delay, so collection of the next event waits two seconds.
     */
    suspend fun flashLoadingOnTemplateEvent(event: ShowLoadingEvent?) {
        // A null event leaves the loading state unchanged.
        if (event is ShowLoadingEvent) {
            loadingState.value = true
            // keep the loading state visible for two seconds
            delay(2_000L)
            loadingState.value = false
        }
    }

    suspend fun flashLoadingOnRemoveBgEvent(event: RemoveBgLoadingEvent?) {
        if (event is RemoveBgLoadingEvent) {
            loadingState.value = true
            // keep the loading state visible for two seconds
            delay(2_000L)
            loadingState.value = false
        }
    }

    suspend fun flashLoadingOnFeatureEvent(event: FeatureLoadingEvent?) {
        if (event is FeatureLoadingEvent) {
            loadingState.value = true
            // keep the loading state visible for two seconds
            delay(2_000L)
            loadingState.value = false
        }
    }

    /**
     * kind picks which event type is expected; a value of another type fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> flashLoadingOnTemplateEvent(value as ShowLoadingEvent?)
            1 -> flashLoadingOnRemoveBgEvent(value as RemoveBgLoadingEvent?)
            else -> flashLoadingOnFeatureEvent(value as FeatureLoadingEvent?)
        }
    }
}
