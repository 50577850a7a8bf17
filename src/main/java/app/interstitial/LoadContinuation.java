/*
 * Continuation frame for InterstitialAdLoader.loadAdDoubleIds, with fields for the context, key,
 * resumed result and state label; on resume it sets the sign bit and calls that method again with
 * null arguments and itself.
 */
package app.interstitial;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final InterstitialAdLoader owner;

    public Context context;

    public String key;

    public Object result;

    public int state;

    public LoadContinuation(InterstitialAdLoader loader, ContinuationImpl cont) {
        super(cont);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.loadAdDoubleIds(null, null, null, this);
    }
}
