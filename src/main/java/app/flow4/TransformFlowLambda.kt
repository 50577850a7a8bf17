/*
 * Emits the result of a stored transform. The public constructor used fixes mode: 0 for one
 * argument, 1 for two.
 */
package app.flow4

import kotlinx.coroutines.flow.FlowCollector

class TransformFlowLambda private constructor(val mode: Int, val transform: Any) {

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(1, transform)

    constructor(transform: suspend (Any?) -> Any?) : this(0, transform)

    suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (mode) {
            0 -> collector.emit((transform as suspend (Any?) -> Any?)(input))
            else -> {
                // In two-argument mode, input must be an array with at least two elements, and
                // elements 0 and 1 become the arguments.
                val args = input as Array<Any?>
                collector.emit((transform as suspend (Any?, Any?) -> Any?)(args[0], args[1]))
            }
        }
    }
}
