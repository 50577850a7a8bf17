// Stand-in for AppLovin MAX (not served here): banner view; loadAd answers no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.NoFillError;

/**
 * Unlike MAX, which requests an ad, loadAd here only posts a 204 load failure; the revenue
 * listener and refresh calls are ignored.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void loadAd() { NoFillError.post(listener, adUnitId); }

    public void startAutoRefresh() {}

    public void stopAutoRefresh() {}

    public void destroy() { listener = null; }
}
