/*
 * Continuation that re-enters LoadingFlowCollector.flashLoadingOnStateA after a suspension. It
 * keeps the resumed value and sets the top bit of state before calling back with itself and a null
 * first argument.
 */
package app.beautify.template;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {

    public final LoadingFlowCollector owner;
    public int state;
    public Object value;
    public LoadingFlowCollector machine;

    public StepContinuation(LoadingFlowCollector owner,Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        state |= Integer.MIN_VALUE;
        return owner.flashLoadingOnStateA(null,this);
    }
}
