/*
 * Holds a continuation's result, state and MatchCollector for FlowLauncher.firstMatching.
 */
package app.flow4

import app.beautify3.MatchCollector
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.J_2

class ResultCaptureQ(private val completion: Continuation<Any?>?) {
    var owner: J_2? = null
    var holder: MatchCollector? = null
    var result: Any? = null
    var resultState: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        var v = this
        v.result = result
        // OR with Int.MIN_VALUE sets only the top bit and keeps the lower bits.
        v.resultState = v.resultState or Int.MIN_VALUE
        return FlowLauncher.firstMatching(null, null, v)
    }
}
