/*
 * Holds the state of a suspended FittingService emit call: on resume it records the result, sets
 * the highest bit of label and passes itself back to emit.
 */
package alledor.edit;

import coroutines.Continuation;

import app.beauty.FittingService;

public final class FlowEmitContinuation extends continuations.Continuation {
    public final FittingService fittingService;
    public int label;
    public Object result;

    public FlowEmitContinuation(FittingService fittingService, Continuation continuation) {
        super(continuation);
        this.fittingService = fittingService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return fittingService.emit(null, this);
    }
}
