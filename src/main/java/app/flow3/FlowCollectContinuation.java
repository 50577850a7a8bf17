/*
 * Carries owner, block, the resumed result and a step label across a suspension of
 * EnhanceRepositoryImpl.ensureApiKey, and on resume calls that method again with itself.
 */
package app.flow3;

import app.coroutine.Callback;
import app.coroutine.impl.Continuation;

import kotlin.jvm.functions.Function1;

public final class FlowCollectContinuation extends Continuation {
    
    public EnhanceRepositoryImpl owner;
    
    public Function1 block;
    
    public Object result;
    
    public int label;
    
    public final EnhanceRepositoryImpl stateMachine;
    
    public FlowCollectContinuation(EnhanceRepositoryImpl stateMachine, Callback completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the step number in the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return stateMachine.ensureApiKey(null, this);
    }
}
