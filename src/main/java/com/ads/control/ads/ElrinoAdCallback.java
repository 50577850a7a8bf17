package com.ads.control.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.ads.wrapper.ApRewardItem;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Base listener for every ad event of the library; all methods do nothing, callers override the
 * ones they need. Error parameters carry no nullness annotation so Kotlin callers may override
 * them as nullable or not.
 */
public class ElrinoAdCallback {
    /**
     * Called when the flow may continue: after dismissal, or in place of a show when no ad is
     * ready or the user has purchased.
     */
    public void onNextAction() {}

    public void onAdClosed() {}

    /**
     * Also raised for purchasers and for MAX units of formats not loaded here.
     */
    public void onAdFailedToLoad(ApAdError adError) {}

    public void onAdFailedToShow(ApAdError adError) {}

    public void onAdLeftApplication() {}

    public void onAdLoaded() {}

    /** Splash interstitial or app-open ad is ready to show. */
    public void onAdSplashReady() {}

    public void onAdSplashPriorityReady() {}

    public void onAdSplashPriorityMediumReady() {}

    /**
     * On the AdMob path the loaded slot arrives here before onAdLoaded.
     */
    public void onInterstitialLoad(@Nullable ApInterstitialAd interstitialAd) {}

    public void onInterPriorityLoaded(@Nullable ApInterstitialAd interstitialAd) {}

    public void onInterPriorityMediumLoaded(@Nullable ApInterstitialAd interstitialAd) {}

    public void onAdClicked() {}

    public void onAdImpression() {}

    public void onNativeAdLoaded(@NonNull ApNativeAd nativeAd) {}

    public void onUserEarnedReward(@NonNull ApRewardItem rewardItem) {}

    public void onInterstitialShow() {}

    public void onAdPriorityFailedToLoad(ApAdError adError) {}

    public void onAdPriorityMediumFailedToLoad(ApAdError adError) {}

    public void onAdPriorityFailedToShow(ApAdError adError) {}

    public void onAdPriorityMediumFailedToShow(ApAdError adError) {}

    public void onAppOpenAdHighLoad(@Nullable AppOpenAd appOpenAd) {}

    public void onAppOpenAdMediumLoad(@Nullable AppOpenAd appOpenAd) {}

    public void onNormalInterSplashLoaded() {}
}
