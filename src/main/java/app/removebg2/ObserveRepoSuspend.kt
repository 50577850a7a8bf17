/*
 * Awaits main-pass pointer events in this scope forever, so the call never returns.
 */
package app.removebg2

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun observeRepoSuspend(scope: PointerInputScope) {
    scope.awaitPointerEventScope { mainDispatchSuspend() }
}
