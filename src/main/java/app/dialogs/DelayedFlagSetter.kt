/*
 * When the stored range is non-null and its a() accepts the event's a_3 value, sets visibleState
 * true, calls scope.d(), then sets visibleState false.
 */
package app.dialogs

import g0.M_2
import u0.V_2

class DelayedFlagSetter(
    private val rangeState: V_2<M0.c_2?>,
    private val visibleState: V_2<Boolean>,
    private val variant: Int,
) : suspend (M_2, M0.b) -> Unit {
    override suspend fun invoke(scope: M_2, offset: M0.b) {
        val eventTime = offset.a_3
        val range = rangeState.getValue()
        if (range != null && range.a(eventTime)) {
            visibleState.setValue(true)
            scope.d()
            visibleState.setValue(false)
        }
    }
}
