package app.restore

import app.beautify.template.LoadingFlowCollector
import app.state.StateHolder

/**
 * Forwards every event to a LoadingFlowCollector bound to the given state; suspends until the flow
 * ends.
 */
suspend fun RestoreViewModel.collectEvents(state: StateHolder) {
    return this.eventSender.collect(LoadingFlowCollector(state, 2))
}
