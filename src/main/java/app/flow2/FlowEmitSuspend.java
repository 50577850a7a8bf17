/*
 * Keeps a suspended FittingService emit call's state: resuming saves the result, sets the highest
 * bit of label and passes this object back into emit.
 */
package app.flow2;

import coroutines.Continuation;

import app.beauty.FittingService;

public final class FlowEmitSuspend extends continuations.Continuation {
    public final FittingService collector;
    public int label;
    public Object result;

    public FlowEmitSuspend(FittingService collector, Continuation continuation) {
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
