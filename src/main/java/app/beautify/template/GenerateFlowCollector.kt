/*
 * Inside a pointer input block, opens an event scope and loops forever awaiting main-pass pointer
 * events.
 */
package app.beautify.template

import androidx.compose.ui.input.pointer.PointerInputScope

class GenerateFlowCollector {
    suspend fun PointerInputScope.collect() {
        awaitPointerEventScope {
            with(MainDispatchCollector()) {
                collectOnMain()
            }
        }
    }
}
