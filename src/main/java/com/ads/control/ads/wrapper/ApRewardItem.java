package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Reward granted after a rewarded ad was watched. */
public class ApRewardItem {
    private final RewardItem admobRewardItem;

    /**
     * Keeps AdMob's reward item as given, with no null check.
     */
    public ApRewardItem(RewardItem admobRewardItem) {
        this.admobRewardItem = admobRewardItem;
    }

    public RewardItem getAdmobRewardItem() { return admobRewardItem; }
}
