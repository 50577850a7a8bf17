/*
 * Continuation that re-enters BeautyEditViewModel.runStage when it is resumed, passing null, 0 and
 * itself. Its fields are left for runStage to read and write between calls.
 */
package app.drawing;

import coroutine.Continuation;

import config.Request;
import config.Response;

public final class SuspendContinuation extends Continuation {
    public BeautyEditViewModel machine;
    public final BeautyEditViewModel owner;
    public Request request;
    public Response response;
    public Singleton holder;
    public CanvasPainter painter;
    public Object result;
    public int stateBits;

    public SuspendContinuation(BeautyEditViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // The outcome is kept on the frame because the runStage call below passes no value of its
        // own.
        this.result = outcome;
        // high bit marks the call as a resumption
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters runStage with this frame as the continuation argument, so runStage gets the
        // stored result and the flagged state through the frame.
        return this.owner.runStage(null, 0, this);
    }
}
