/*
 * Holds the state of a suspended FittingService emit call: on resume it stores the result, sets
 * the highest bit of label and calls emit again with itself.
 */
package app.flow2;

import coroutines.Continuation;

import app.beauty.FittingService;

public final class FlowCollectContinuation extends continuations.Continuation {
    public final FittingService collector;
    public int label;
    public Object result;

    public FlowCollectContinuation(FittingService collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
