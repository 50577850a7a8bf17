/*
 * Gives every ad lifecycle event an empty default handler, so subclasses override only the events
 * they need. AdManager and the adapters in this package call these hooks.
 */
package app.ads6;

import admodel.PickedImage;
import admodel.RewardItem;

import app.upload.AnalyticsTracker;

public abstract class AdCallback {
    public void onAdClosed() {}

    public void onAdCompleted() {}

    public void onAdImpression2() {}

    public void onAdLeftApp() {}

    public void onAdLoadFailed(v4.AdError adError) {}

    public void onAdLoaded(PickedImage ad) {}

    public void onAdReward(RewardItem rewardItem) {}

    public void onAdShowFailed(v4.AdError adError) {}

    public void onAdShown() {}

    /**
     * AdManager calls this, directly or through ShowAdCallback, whenever a forced show ends
     * without an ad on screen.
     */
    public void onNextAction2() {}

    public void onPaidEvent(AnalyticsTracker analyticsTracker) {}
}
