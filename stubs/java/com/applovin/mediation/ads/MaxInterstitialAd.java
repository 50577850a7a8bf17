// Stand-in for AppLovin MAX (not served here): full-screen ad; loadAd answers no fill, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFillError;

/**
 * Unlike MAX, loadAd here only posts a 204 failure, isReady is always false and showAd does
 * nothing.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void loadAd() { NoFillError.post(listener, adUnitId); }

    public boolean isReady() { return false; }

    public void showAd() {}

    public void showAd(Activity activity) {}

    public void destroy() { listener = null; }
}
