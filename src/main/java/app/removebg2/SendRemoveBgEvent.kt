/*
 * Suspends until a collector of the event flow takes RemoveBgEvent.Send.
 */
package app.removebg2

internal suspend fun sendRemoveBgEvent(viewModel: RemoveBgViewModel) {
    viewModel.getEventChannel().send(RemoveBgEvent.Send)
}
