/*
 * Adapts ad-load events to an AdCallback for one ad unit, with a mode that picks between
 * interstitial handling (0) and everything else. Load failures in every mode are wrapped in an
 * AdError, passed on and logged under the matching category. Show failures and successful
 * interstitial loads are forwarded only in mode 0. AdManager builds it with the empty wrapper it
 * returns to the caller.
 */
package app.ads6;

import admodel.PickedImage;

import android.util.Log;

import app.adlog.AdLog;

import base.HashCombiner;

import errors.ImageException;
import errors.ShowError;

import interstitial.InterstitialHandle;

import model.BaseAd;

public final class LoadAdCallback extends HashCombiner {
    public final int mode;
    public final BaseAd ad;
    public final String adId;
    public final AdCallback callback;

    /**
     * The BaseAd must be a PickedImage when mode is 0, or onInterstitialLoaded throws
     * ClassCastException.
     */
    public LoadAdCallback(BaseAd baseAd, AdCallback adCallback, String str, int i) {
        this.mode = i;
        this.ad = baseAd;
        this.callback = adCallback;
        this.adId = str;
    }

    @Override // HashCombiner
    public final void onAdFailedToLoad(ImageException imageException) {
        int i = this.mode;
        String str = this.adId;
        AdCallback adCallback = this.callback;
        // Any mode other than 0 takes the rewarded branch and is logged with logReward.
        switch (i) {
            case 0:
                v4.AdError adError = new v4.AdError(imageException);
                adCallback.onAdLoadFailed(adError);
                AdLog.logInterstitial("Ad with id(" + str + ") has load error with result: " + imageException.result);
                return;
            default:
                v4.AdError adError2 = new v4.AdError(imageException);
                adCallback.onAdLoadFailed(adError2);
                AdLog.logReward("Ad with id (" + str + ") load ad fail: " + imageException.result);
                return;
        }
    }

    @Override // HashCombiner
    public void onAdFailedToShow(ShowError showError) {
        // Only interstitial mode reports show failures. Other modes drop them silently.
        switch (this.mode) {
            case 0:
                v4.AdError adError = new v4.AdError(showError);
                this.callback.onAdShowFailed(adError);
                return;
            default:
                return;
        }
    }

    @Override // HashCombiner
    public void onInterstitialLoaded(InterstitialHandle interstitialAd) {
        switch (this.mode) {
            case 0:
                Log.d("NovaAd", "Admob onInterstitialLoad");
                PickedImage interstitial = (PickedImage) this.ad;
                // A null handle is stored as is, so the caller still receives onAdLoaded with an
                // empty interstitial.
                interstitial.setInterstitialAd(interstitialAd);
                this.callback.onAdLoaded(interstitial);
                AdLog.logInterstitial("Ad with id(" + this.adId + ") has loaded successfully");
                return;
            default:
                return;
        }
    }
}
