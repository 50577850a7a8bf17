/*
 * Chooses its behaviour by kind: ListHandler (kind 0) only casts its argument to List, and
 * ErrorHandler casts it to ImeActionValue and then throws NullPointerException.
 */
package app.input

import kotlin.jvm.internal.Lambda

class SwitchLambda(arity: Int, val kind: Int)
    : Lambda<Unit>(arity), Function1<Any?, Unit> {
    companion object {
        @JvmField
        val ListHandler = SwitchLambda(1, 0)
        @JvmField
        val ErrorHandler = SwitchLambda(1, 1)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<*>
            }
            else -> {
                val action = p1 as ImeActionValue
                throw NullPointerException()
            }
        }
    }
}
