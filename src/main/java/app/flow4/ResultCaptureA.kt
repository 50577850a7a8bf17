/*
 * Holds a continuation's result and state for FlowLauncher.findMatching.
 */
package app.flow4

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.J_2

class ResultCaptureA(private val completion: Continuation<Any?>?) {
    var owner: J_2? = null
    var result: Any? = null
    var resultState: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        var v = this
        v.result = result
        // OR with Int.MIN_VALUE sets only the top bit, so state 1 becomes 0x80000001.
        v.resultState = v.resultState or Int.MIN_VALUE
        return FlowLauncher.findMatching(null, null, v)
    }
}
