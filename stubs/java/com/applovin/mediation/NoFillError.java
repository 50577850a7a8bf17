// Stand-in for AppLovin MAX (not served here): the error every load here ends with; delivered later on the main thread as the SDK does.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFillError implements MaxError {
    public static final int NO_FILL = 204;

    @Override
    public int getCode() { return NO_FILL; }

    @Override
    public String getMessage() { return "No Fill"; }

    public static void post(MaxAdListener listener, String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new NoFillError());
        });
    }
}
