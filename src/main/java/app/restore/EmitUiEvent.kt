/*
 * Queues FeatureLoadingEvent on the view model's channel, suspending until it is collected.
 */
package app.restore

import featurescreen.FeatureLoadingEvent

suspend fun emitUiEvent(viewModel: RestoreViewModel) {
    viewModel.eventFlow.send(FeatureLoadingEvent)
}
