/*
 * Relays rewarded-ad events from the HashCombiner interface to a RequestCallback. Load and show
 * errors are wrapped in an AdError first, and shown and impression events pass straight through.
 */
package app.ads6;

import app.callback.RequestCallback;

import base.HashCombiner;

import errors.ImageException;
import errors.ShowError;

public final class RewardAdCallback extends HashCombiner {
    public final RequestCallback loader;
    public final int type;
    public final String adId;

    /**
     * type and adId are stored with the loader but play no part in the forwarding below.
     */
    public RewardAdCallback(RequestCallback requestCallback, int i, String str) {
        this.loader = requestCallback;
        this.type = i;
        this.adId = str;
    }

    @Override // HashCombiner
    public final void onAdShown() {
        this.loader.onAdShown();
    }

    @Override // HashCombiner
    public final void onAdFailedToLoad(ImageException imageException) {
        v4.AdError adError = new v4.AdError(imageException);
        this.loader.onLoadFailed(adError);
    }

    @Override // HashCombiner
    public final void onAdFailedToShow(ShowError showError) {
        v4.AdError adError = new v4.AdError(showError);
        this.loader.onShowFailed(adError);
    }

    @Override // HashCombiner
    public final void onAdImpression() {
        this.loader.onImpression();
    }
}
