/*
 * Hands the scope to L0_2.d with a DelayedFlagSetter over sourceState and targetState and a
 * VisibilityInvoker over flagState, enabled, flipped and onDone, both built with variant 0.
 */
package app.dialogs

import Z0.A_2
import g0.L0_2
import u0.V_2

class OverlayCollector(
    private val sourceState: V_2<M0.c_2?>,
    private val targetState: V_2<Boolean>,
    private val flagState: V_2<Boolean>,
    private val enabled: Boolean,
    private val flipped: Boolean,
    private val onDone: () -> Unit,
) : suspend (A_2) -> Unit {
    override suspend fun invoke(scope: A_2) {
        L0_2.d(
            scope,
            DelayedFlagSetter(sourceState, targetState, 0),
            VisibilityInvoker(flagState, enabled, flipped, onDone, 0),
        )
    }
}
