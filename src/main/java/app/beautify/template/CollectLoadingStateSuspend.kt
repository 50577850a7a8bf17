/*
 * Collects owner.events with a kind 0 LoadingFlowCollector, so each ShowLoadingEvent sets
 * loadingState true for two seconds.
 */
package app.beautify.template

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectLoadingStateSuspend(
    private val owner: BeautifyTemplateViewModel,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        owner.events.collect(LoadingFlowCollector(loadingState, 0))
    }
}
