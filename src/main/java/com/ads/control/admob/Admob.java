/*
 * Wraps loading and showing of Google Mobile Ads full-screen and native ads behind the library's
 * Ap* wrappers and ElrinoAdCallback. The get methods return a wrapper at once in the loading
 * state, and the SDK callback later fills it or marks it failed. The show methods take a wrapper
 * that already holds a loaded ad. They share one full-screen callback that keeps AppOpenManager's
 * showing flag in step with the ad. Every request gets its keywords from AdmobKeyWordManager.
 */
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ads.control.ads.ElrinoAdCallback;
import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.ads.wrapper.ApRewardAd;
import com.ads.control.ads.wrapper.ApRewardItem;
import com.ads.control.ads.wrapper.StatusAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** AdMob side of the library: loads and shows full-screen and native ads through the SDK. */
public class Admob {
    private static final String TAG = "ElrinoAdmob";
    private static Admob instance;

    /** When set, a click on an ad suppresses the app-open ad on the way back. */
    public boolean disableAdResumeWhenClickAds = true;

    /**
     * The instance is created lazily, and synchronized makes concurrent first calls share it.
     */
    public static synchronized Admob getInstance() {
        if (instance == null) instance = new Admob();
        return instance;
    }

    /**
     * Each load builds a new request, with keywords added before build.
     */
    private AdRequest request() {
        return AdmobKeyWordManager.addDocumentScanKeyword(new AdRequest.Builder()).build();
    }

    public ApInterstitialAd getInterstitialAds(Context context, String adUnitId, ElrinoAdCallback callback) {
        // The wrapper is returned before the load ends, so callers read its status or wait for the
        // callback.
        ApInterstitialAd result = new ApInterstitialAd(StatusAd.AD_LOADING);
        result.setAdUnitId(adUnitId);
        InterstitialAd.load(context, adUnitId, request(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is stored before the callbacks run, and onInterstitialLoad comes before
                // onAdLoaded.
                result.setInterstitialAd(ad);
                callback.onInterstitialLoad(result);
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Log.e(TAG, "interstitial " + adUnitId + " failed: " + error.getMessage());
                // The status is set before the callback, so a listener that reads the wrapper
                // already sees the failure.
                result.setStatus(StatusAd.AD_LOAD_FAIL);
                callback.onAdFailedToLoad(new ApAdError(error));
            }
        });
        return result;
    }

    public ApRewardAd getRewardAd(Context context, String adUnitId, ElrinoAdCallback callback) {
        ApRewardAd result = new ApRewardAd(StatusAd.AD_LOADING);
        result.setAdUnitId(adUnitId);
        RewardedAd.load(context, adUnitId, request(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // The reward path has no dedicated load callback; only onAdLoaded reports success.
                result.setAdmobReward(ad);
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Log.e(TAG, "reward " + adUnitId + " failed: " + error.getMessage());
                result.setStatus(StatusAd.AD_LOAD_FAIL);
                callback.onAdFailedToLoad(new ApAdError(error));
            }
        });
        return result;
    }

    public void loadNativeAd(Context context, String adUnitId, int layoutId, ElrinoAdCallback callback) {
        AdLoader loader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> {
                    // Native loads return no wrapper, and each ad is wrapped with the layoutId and
                    // handed to the callback.
                    ApNativeAd ad = new ApNativeAd(layoutId, nativeAd);
                    ad.setAdUnitId(adUnitId);
                    callback.onNativeAdLoaded(ad);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        Log.e(TAG, "native " + adUnitId + " failed: " + error.getMessage());
                        callback.onAdFailedToLoad(new ApAdError(error));
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        callback.onAdImpression();
                    }
                })
                .build();
        // Results arrive only through the listeners above.
        loader.loadAd(request());
    }

    /** Shows a loaded reward ad; the caller moves on when it closes or cannot show. */
    public void showRewardAd(Activity activity, ApRewardAd rewardAd, ElrinoAdCallback callback) {
        // The wrapper must already hold a loaded RewardedAd, because it is read without a check.
        RewardedAd ad = rewardAd.getAdmobReward();
        // The content callback is attached before show, so the shown event that marks the wrapper
        // AD_SHOWED is not missed.
        ad.setFullScreenContentCallback(fullScreenCallback(callback, () -> rewardAd.setStatus(StatusAd.AD_SHOWED)));
        // The reward is reported on its own through onUserEarnedReward, separately from the
        // dismissal callbacks.
        ad.show(activity, item -> callback.onUserEarnedReward(new ApRewardItem(item)));
    }

    public void showInterstitial(Activity activity, ApInterstitialAd interstitialAd, ElrinoAdCallback callback) {
        InterstitialAd ad = interstitialAd.getInterstitialAd();
        ad.setFullScreenContentCallback(fullScreenCallback(callback, () -> interstitialAd.setStatus(StatusAd.AD_SHOWED)));
        ad.show(activity);
    }

    private FullScreenContentCallback fullScreenCallback(ElrinoAdCallback callback, Runnable onShown) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Set while a full-screen ad is up; both dismissal and show failure clear it
                // again.
                AppOpenManager.getInstance().setFullScreenAdShowing(true);
                onShown.run();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().setFullScreenAdShowing(false);
                // onNextAction runs before onAdClosed on every dismissal.
                callback.onNextAction();
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                AppOpenManager.getInstance().setFullScreenAdShowing(false);
                // A show failure does not call onNextAction, so the caller continues from
                // onAdFailedToShow.
                callback.onAdFailedToShow(new ApAdError(adError));
            }

            @Override
            public void onAdClicked() {
                // With the flag on, the click also stops AppOpenManager's resume ad before the
                // callback is told.
                if (disableAdResumeWhenClickAds) AppOpenManager.getInstance().disableAdResumeByClickAction();
                callback.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }
        };
    }
}
