/*
 * Handles one channel receive result. A value is stored in the shared ref. On a failure that
 * carries an exception, the exception is rethrown. On a close without an exception, the stored
 * value is emitted downstream and the ref is marked DONE.
 */
package app.flow4

import app.flowinternal.FlowSymbols
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector

public class ChangeEmitter(
    private val changed: Ref.ObjectRef<Any?>,
    private val collector: FlowCollector<Any?>,
) {
    public suspend operator fun invoke(result: ChannelResult<Any?>) {
        if (result.isFailure) {
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                throw throwable
            }
            // A null element means no value was stored, so a close then emits nothing.
            val obj = changed.element
            if (obj != null) {
                // the null surrogate stands for a real null value
                collector.emit(if (obj === FlowSymbols.NULL) null else obj)
            }
            changed.element = FlowSymbols.DONE
            return
        }
        changed.element = result.getOrThrow()
    }
}
