/*
 * Continuation frame for InterstitialAdLoader.loadAdTripleIds, with fields for the timeout,
 * context, key and name plus the resumed result and state label.
 */
package app.interstitial;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public final InterstitialAdLoader owner;

    public long timeout;

    public Context context;

    public String key;

    public String name;

    public Object result;

    public int state;

    public SaveContinuation(InterstitialAdLoader loader, ContinuationImpl cont) {
        super(cont);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Calls the method again with null arguments and this frame, after marking the frame as
        // resumed through the sign bit.
        this.state |= Integer.MIN_VALUE;
        return owner.loadAdTripleIds(null, null, null, null, this);
    }
}
