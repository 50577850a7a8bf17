package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** A loaded (or still empty) interstitial. */
public class ApInterstitialAd extends ApAdBase {
    private InterstitialAd interstitialAd;

    public ApInterstitialAd() {}

    public ApInterstitialAd(StatusAd status) {
        super(status);
    }

    public InterstitialAd getInterstitialAd() { return interstitialAd; }

    /**
     * Storing the ad also marks it AD_LOADED; a later status such as AD_SHOWED makes isReady false
     * while the ad is kept.
     */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        status = StatusAd.AD_LOADED;
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && status == StatusAd.AD_LOADED;
    }
}
