/*
 * Continuation frame for FittingService.emit: it keeps the last resumed result and a state label,
 * and on resume calls emit again with itself as the continuation.
 */
package app.beautify.click;

import app.beauty.FittingService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation
        extends ContinuationImpl {

    public int state;
    public Object result;

    public final FittingService collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the frame as resumed before emit is entered again.
        this.state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public EmitContinuation(FittingService fittingService, Continuation continuation) {
        super(continuation);
        this.collector = fittingService;
    }
}
