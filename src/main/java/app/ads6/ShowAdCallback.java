/*
 * Turns interstitial show events into AdCallback calls for one PickedImage. On close or show
 * failure it also clears the wrapper's interstitial, so the same wrapper cannot be shown twice.
 * AdManager.forceShowInterstitial creates it per show attempt.
 */
package app.ads6;

import admodel.PickedImage;

import android.content.Context;
import android.util.Log;

import base.HashCombiner;

import errors.ShowError;

public final class ShowAdCallback extends HashCombiner {
    public final AdCallback callback;
    public final PickedImage ad;

    public ShowAdCallback(Context context, AdCallback adCallback, PickedImage pickedImage) {
        this.callback = adCallback;
        this.ad = pickedImage;
    }

    @Override // HashCombiner
    public final void onNextAction() {
        Log.d("NovaAd", "onNextAction: ");
        // Every early exit in forceShowInterstitial reaches the caller through this mapping to
        // onNextAction2.
        this.callback.onNextAction2();
    }

    @Override // HashCombiner
    public final void onAdShown() {
        this.callback.onAdShown();
    }

    @Override // HashCombiner
    public final void onAdClosed() {
        Log.d("NovaAd", "onAdClosed: ");
        this.callback.onAdClosed();
        // Clearing after the callback means a handler can still read the ad during onAdClosed. A
        // later force show with this wrapper reports "not ready".
        this.ad.setInterstitialAd(null);
    }

    @Override // HashCombiner
    public final void onAdFailedToShow(ShowError showError) {
        Log.d("NovaAd", "onAdFailedToShow: ");
        v4.AdError adError = new v4.AdError(showError);
        this.callback.onAdShowFailed(adError);
        // Cleared after the failure is reported, matching onAdClosed, so the failed ad is not
        // retried with this wrapper.
        this.ad.setInterstitialAd(null);
    }

    @Override // HashCombiner
    public final void onAdImpression() {
        this.callback.onAdImpression2();
    }

    @Override // HashCombiner
    public final void onAdLeftApp() {
        this.callback.onAdLeftApp();
    }
}
