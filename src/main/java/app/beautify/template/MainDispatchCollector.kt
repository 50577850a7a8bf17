package app.beautify.template

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class MainDispatchCollector {
    // Keeps awaiting pointer events on the main pass without consuming them
    suspend fun AwaitPointerEventScope.collectOnMain() {
        // The loop never exits on its own; it ends only when the enclosing pointer input coroutine
        // is cancelled.
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
