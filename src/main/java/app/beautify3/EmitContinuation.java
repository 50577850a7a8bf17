/*
 * Saved state for a suspended EmitTarget.emit call; resuming stores the result, sets label's top
 * bit and re-enters emit with itself.
 */
package app.beautify3;

import app.beauty.EmitTarget;

public final class EmitContinuation
extends Vk.c_2 {
    public Object result;
    public int label;
    public final EmitTarget target;

    public EmitContinuation(EmitTarget emitTarget, Tk.b continuation) {
        this.target = emitTarget;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
