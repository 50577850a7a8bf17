// Stand-in for Google Mobile Ads (play-services-ads, not usable here): banner view; loadAd answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike Google Mobile Ads, loadAd only reports a load failure, getResponseInfo is always null and
 * the paid-event listener is never called.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        NoFill.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(NoFill.error());
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { adListener = null; }
}
