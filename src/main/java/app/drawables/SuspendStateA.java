/*
 * Continuation for LoadEngine.load. Its public fields are slots a caller can fill, while
 * invokeSuspend itself writes only pending and resumeFlags. On resume it stores the result, sets
 * bit 31 of resumeFlags, and calls the static load again with the saved engine, null for six
 * arguments and itself as the continuation.
 */
package app.drawables;

import providers.Provider;
import providers.ProviderState;

import coroutines.Continuation;

import app.imageloader.ImageLoader;

import app.load.LoadContext;
import app.load.Processor;

public final class SuspendStateA extends Continuation {
    public LoadEngine cache;
    public ImageLoader loader;
    public Provider settings;
    public Processor stage;
    public Object input;
    public Object pending;
    public LoadContext loaderState;
    public ProviderState resultState;
    public final LoadEngine resumeValue;
    public int resumeFlags;
    public int resumeIndex;

    public SuspendStateA(LoadEngine loadEngine, Continuation continuation) {
        super(continuation);
        this.resumeValue = loadEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pending = result;
        // OR with Integer.MIN_VALUE sets only bit 31, so 2 becomes 0x80000002; the other bits are
        // kept, and repeating the OR changes nothing.
        this.resumeFlags |= Integer.MIN_VALUE;
        return LoadEngine.load(this.resumeValue, null, null, null, null, null, null, this);
    }
}
