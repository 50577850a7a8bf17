/*
 * Turns one SharingCommand into an action on target. START copies upstream into it until upstream
 * ends, and STOP does nothing.
 */
package app.flow4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand

class ResultEmitLambda(
    val upstream: Flow<Any?>,
    val target: MutableSharedFlow<Any?>,
    val value: Any?
) {

    suspend fun invoke(action: SharingCommand) {
        when (action) {
            SharingCommand.START -> upstream.collect(target)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // The NO_VALUE marker means there is no value to restore, so the cache is cleared.
                // Otherwise value is offered without suspending.
                if (value === FlowLauncher.NO_VALUE) {
                    target.resetReplayCache()
                } else {
                    target.tryEmit(value)
                }
            }
        }
    }
}
