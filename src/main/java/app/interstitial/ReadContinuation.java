package app.interstitial;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {

    public final InterstitialAdLoader owner;

    public Object result;

    public int state;

    public ReadContinuation(InterstitialAdLoader loader, ContinuationImpl cont) {
        super(cont);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend method picks up its saved state.
        this.state |= Integer.MIN_VALUE;
        // Re-enters the suspend function, which reads its saved state from this continuation, so
        // null arguments are expected.
        return owner.readExpiredAdTimestamp(null, null, this);
    }
}
