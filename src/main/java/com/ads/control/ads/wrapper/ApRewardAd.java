package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** A rewarded ad slot; a status-only instance marks a load in flight. */
public class ApRewardAd extends ApAdBase {
    private RewardedAd admobReward;

    public ApRewardAd() {}

    public ApRewardAd(StatusAd status) {
        super(status);
    }

    public RewardedAd getAdmobReward() { return admobReward; }

    /**
     * Storing an ad also marks the slot loaded, so isReady turns true at once.
     */
    public void setAdmobReward(RewardedAd admobReward) {
        this.admobReward = admobReward;
        status = StatusAd.AD_LOADED;
    }

    @Override
    public boolean isReady() {
        // A status-only instance has no ad, so it is never ready.
        return admobReward != null && status == StatusAd.AD_LOADED;
    }
}
