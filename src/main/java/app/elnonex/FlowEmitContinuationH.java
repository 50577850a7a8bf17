/*
 * Resume frame for BeautyFlowCollector.emit. invokeSuspend stores the result in value and ORs
 * Integer.MIN_VALUE into label, keeping its lower bits. It then calls emit again with null and
 * this continuation.
 */
package app.elnonex;

import app.beauty.BeautyFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationH extends ContinuationImpl {
    public int label;
    public final BeautyFlowCollector flow;
    public Object value;

    public FlowEmitContinuationH(BeautyFlowCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // flag the resumed state before re-entering emit
        this.label = this.label | Integer.MIN_VALUE;
        // The first argument is null; the result is carried by value.
        return flow.emit(null, this);
    }
}
