/*
 * Returns a suspend block that, given a Flow, runs two handlers through HandlerRunner. One is a
 * DelayedFlagSetter over the first two state holders, and the other is a VisibilityInvoker using
 * the third holder with the banner, connection and retry inputs.
 */
package sync

import app.dialogs.DelayedFlagSetter
import app.dialogs.VisibilityInvoker
import flow.Flow
import handlers.HandlerRunner
import state.StateHolder

internal fun fetchCoroutine(
    state1: StateHolder,
    state2: StateHolder,
    state3: StateHolder,
    showBanner: Boolean,
    connected: Boolean,
    retry: () -> Unit,
): suspend (Flow) -> Unit = { scope ->
    HandlerRunner.runHandlers(
        scope,
        DelayedFlagSetter(state1, state2, null, 1),
        VisibilityInvoker(state3, showBanner, connected, retry, 1),
    )
}
