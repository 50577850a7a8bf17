/*
 * Stores the state of a suspended RemoteConfigSource.fetchWithTimeout call and, when resumed,
 * enters that method again with itself as the continuation.
 */
package app.flow3;

import app.coroutine.impl.Continuation;

public final class ChainContinuation extends Continuation {
    
    public Object result;
    public int label;
    
    public final RemoteConfigSource stateMachine;

    public ChainContinuation(RemoteConfigSource stateMachine, Continuation completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit adds a flag on top of label while keeping the step number held in
        // its low bits.
        this.label |= Integer.MIN_VALUE;
        return stateMachine.fetchWithTimeout(this);
    }
}
