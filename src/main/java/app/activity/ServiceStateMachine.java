package app.activity;

import app.ads6.OnlyId;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of AdLoaderHolder.loadBanner.
 */
public final class ServiceStateMachine extends ContinuationImpl {
    public AdLoaderHolder holderRef;
    public OnlyId onlyId;
    public final AdLoaderHolder handler;
    public int resultState;
    public Object resultValue;

    public ServiceStateMachine(AdLoaderHolder adLoaderHolder, ContinuationImpl continuation) {
        super(continuation);
        this.handler = adLoaderHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Flags a resume so loadBanner continues its state machine; the null arguments are read
        // back from this frame.
        this.resultState |= Integer.MIN_VALUE;
        return this.handler.loadBanner(null, null, null, null, false, this);
    }
}
