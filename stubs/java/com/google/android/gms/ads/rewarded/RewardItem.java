// Stand-in for Google Mobile Ads (play-services-ads, not usable here): reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
