package app.restore

/** Asks the screen to show the service-error notice. */
object ServiceErrorEvent

/**
 * send suspends until eventFlow's consumer takes the event, because the channel is unbuffered.
 */
suspend fun emitUiEvent(viewModel: RestoreViewModel) {
    viewModel.eventFlow.send(ServiceErrorEvent)
}
