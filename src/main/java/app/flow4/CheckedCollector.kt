/*
 * Passes downstream and each value to predicate. A false result throws an abort tagged with this
 * collector so the caller can recognise it.
 */
package app.flow4

import app.flowinternal.CollectAbortedException
import kotlinx.coroutines.flow.FlowCollector

class CheckedCollector(
    val predicate: suspend (FlowCollector<Any?>, Any?) -> Boolean,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (!predicate(downstream, value)) throw CollectAbortedException(this)
    }
}
