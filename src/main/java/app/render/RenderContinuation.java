/*
 * Continuation that stores the resumed value, sets the top bit of label and re-enters the owner's
 * load, passing itself as the only non-null argument.
 */
package app.render;

import coroutine.Continuation;
import stream.Emitter;

public final class RenderContinuation extends Continuation {
    public Emitter collector;
    public final ImageException owner;
    public int label;
    public Object result;

    public RenderContinuation(ImageException exception, Continuation continuation) {
        super(continuation);
        this.owner = exception;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
