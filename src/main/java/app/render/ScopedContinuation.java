/*
 * Continuation that records the resumed value and re-enters the owner's process method with
 * itself. It also holds spare fields for a TimeStampService and a ResumeCallback.
 */
package app.render;

import async.ResumeCallback;
import coroutine.Continuation;

public final class ScopedContinuation extends Continuation {
    public final TimeStampService owner;
    public int label;
    public Object result;
    public TimeStampService stateHolder;
    public ResumeCallback deferred;

    public ScopedContinuation(TimeStampService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower label bits intact, so a label of 1 becomes
        // 0x80000001 before process runs.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
