// Stand-in for AppLovin MAX (not served here): rewarded ad (only its unit id is read; never loaded here).
package com.applovin.mediation.ads;

public class MaxRewardedAd {
    private final String adUnitId;

    /**
     * No getInstance here, unlike AppLovin, so none is made.
     */
    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public boolean isReady() { return false; }
}
