/*
 * Continuation for LoadEngine.intercept. Resuming stores the result in settings, sets bit 31 of
 * the int field loader, and calls intercept on the saved engine with a null argument and this
 * object.
 */
package app.drawables;

import data.DataSource;

import coroutines.Continuation;

public final class SuspendStateC extends Continuation {
    public LoadEngine cache;
    public DataSource stage;
    public Object settings;
    public int loader;
    public final LoadEngine resumeValue;

    public SuspendStateC(LoadEngine loadEngine, Continuation continuation) {
        super(continuation);
        this.resumeValue = loadEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.settings = result;
        this.loader |= Integer.MIN_VALUE;
        return this.resumeValue.intercept(null, this);
    }
}
