package app.removebg2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps awaiting pointer events in the main pass and never returns.
suspend fun AwaitPointerEventScope.mainDispatchSuspend() {
    // Awaiting events without consuming them only keeps the gesture scope alive.
    while (true) {
        awaitPointerEvent(PointerEventPass.Main)
    }
}
