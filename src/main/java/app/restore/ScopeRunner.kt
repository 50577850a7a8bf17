package app.restore

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Keeps awaiting pointer events on the main pass and never returns.
suspend fun PointerInputScope.awaitPointerEventsForever() {
    // Each event is awaited and dropped, which keeps the pointer scope busy for as long as this
    // coroutine runs.
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
