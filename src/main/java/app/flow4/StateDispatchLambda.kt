/*
 * Starts copying upstream into target according to the sharing strategy. Eagerly collects at once.
 * Lazily first waits on subscriptionCount with a SubscriptionPredicate, then collects.
 */
package app.flow4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted

class StateDispatchLambda(
    val state: SharingStarted,
    val upstream: Flow<Any?>,
    val target: MutableSharedFlow<Any?>,
    val value: Any?
) {

    suspend fun invoke() {
        when {
            state == SharingStarted.Eagerly -> upstream.collect(target)
            state == SharingStarted.Lazily -> {
                FlowLauncher.firstMatching(target.subscriptionCount, SubscriptionPredicate(2, null))
                upstream.collect(target)
            }
            else -> {
                // Any other strategy maps subscriber counts to commands, drops repeats, and runs
                // each through ResultEmitLambda. collectLatestValues handles them as they arrive.
                val flow = FlowLauncher.distinctValues(state.command(target.subscriptionCount))
                val emitLambda = ResultEmitLambda(upstream, target, value)
                FlowLauncher.collectLatestValues(flow, emitLambda)
            }
        }
    }
}
