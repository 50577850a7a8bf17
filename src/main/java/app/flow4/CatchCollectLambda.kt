/*
 * Collects upstream through a CheckedCollector that hands each value to handler. When handler
 * returns false, the wrapper's abort is caught here, and collection ends early without error.
 */
package app.flow4

import app.flowinternal.CollectAbortedException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchCollectLambda(
    val upstream: Flow<Any?>,
    val handler: suspend (FlowCollector<Any?>, Any?) -> Boolean
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        val wrapper = CheckedCollector(handler, collector)
        try {
            upstream.collect(wrapper)
        } catch (e: CollectAbortedException) {
            // Aborts thrown by other collectors pass through unchanged.
            if (e.owner !== wrapper) throw e
            // Cancellation still surfaces after an early stop.
            currentCoroutineContext().ensureActive()
        }
    }
}
