/*
 * Collects eventSender with a LoadingFlowCollector that wraps state, suspending while collection
 * runs.
 */
package app.restore

import app.beautify.template.LoadingFlowCollector
import androidx.compose.runtime.MutableState

suspend fun RestoreViewModel.collectEvents(state: MutableState<Boolean>) {
    return this.eventSender.collect(LoadingFlowCollector(state, 2))
}
