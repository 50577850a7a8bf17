/*
 * Continuation for LoadEngine.process, built around the engine in resumeValue. On resume it keeps
 * the result in pending, sets bit 31 of resumeFlags (3 becomes 0x80000003, other bits kept), and
 * re-enters process on that engine with five null arguments and itself as the continuation.
 */
package app.drawables;

import providers.Provider;
import providers.ProviderState;

import coroutines.Continuation;

import app.load.LoadContext;
import app.load.Processor;

public final class SuspendStateB extends Continuation {
    public Provider settings;
    public Processor cache;
    public LoadEngine stage;
    public Object input;
    public Object pending;
    public LoadContext loaderState;
    public ProviderState resultState;
    public final LoadEngine resumeValue;
    public int resumeFlags;
    public int resumeIndex;

    public SuspendStateB(LoadEngine loadEngine, Continuation continuation) {
        super(continuation);
        this.resumeValue = loadEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pending = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.resumeValue.process(null, null, null, null, null, this);
    }
}
