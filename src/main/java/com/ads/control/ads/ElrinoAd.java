package com.ads.control.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ads.control.R;
import com.ads.control.admob.Admob;
import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.ads.wrapper.ApRewardAd;
import com.ads.control.ads.wrapper.StatusAd;
import com.ads.control.billing.AppPurchase;
import com.ads.control.event.FirebaseAnalyticsUtil;
import com.ads.control.util.SharePreferenceUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point of the in-house ad library: loads and shows rewarded, interstitial and native ads
 * through the mediation network the unit id belongs to. Purchasers get no ads; a show with
 * nothing ready lets the caller go on at once.
 */
public class ElrinoAd {
    private static final String TAG = "ElrinoAd";
    /**
     * Provider codes returned by getMediationProviderByID and accepted by setMediationProvider.
     */
    public static final int PROVIDER_ADMOB = 0;
    public static final int PROVIDER_MAX = 1;
    private static ElrinoAd instance;

    private int mediationProvider = PROVIDER_ADMOB;
    private boolean showMessageTester;
    private Application application;
    private List<String> testDeviceIds = new ArrayList<>();
    /** Raised once the ad networks were initialised (after the consent check). */
    private final AtomicBoolean networksInitialized = new AtomicBoolean(false);
    /**
     * Failures are posted to the main thread, so callbacks never run inside the caller's get or
     * load call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ElrinoAd getInstance() {
        if (instance == null) instance = new ElrinoAd();
        return instance;
    }

    /** Called once by the app at start; the networks are initialised after the consent check. */
    public void init(Application application, List<String> testDeviceIds) {
        this.application = application;
        // Copied so later changes to the caller's list do not reach it; null becomes an empty
        // list.
        this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(testDeviceIds);
        FirebaseAnalyticsUtil.init(application);
        SharePreferenceUtils.setInstallTimeIfAbsent(application);
    }

    public Application getApplication() {
        // Fails fast before init instead of handing out null.
        if (application == null) throw new IllegalStateException("ElrinoAd.init(application, testDeviceIds) was not called");
        return application;
    }

    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public AtomicBoolean getNetworksInitialized() { return networksInitialized; }

    public boolean isShowMessageTester() { return showMessageTester; }

    public void setShowMessageTester(boolean showMessageTester) { this.showMessageTester = showMessageTester; }

    public int getMediationProvider() { return mediationProvider; }

    public void setMediationProvider(int mediationProvider) { this.mediationProvider = mediationProvider; }

    /** AdMob units carry the "ca-app-pub-" prefix; MAX units are 16 hex digits; else the default. */
    public int getMediationProviderByID(String adUnitId) {
        // A null id falls back to the configured default provider.
        if (adUnitId == null) return mediationProvider;
        if (adUnitId.startsWith("ca-app-pub-")) return PROVIDER_ADMOB;
        // Example: "0123456789abcdef" maps to MAX, while a 15- or 17-character id falls back to
        // the default.
        if (adUnitId.matches("[0-9a-fA-F]{16}")) return PROVIDER_MAX;
        return mediationProvider;
    }

    /** MAX is not integrated for these formats: the load ends as a network without fill. */
    private void failLater(ElrinoAdCallback callback, String adUnitId) {
        mainHandler.post(() -> callback.onAdFailedToLoad(new ApAdError(3, "No fill for " + adUnitId)));
    }

    /**
     * Returns true and posts a failure for purchasers; callers then return at once.
     */
    private boolean purchased(ElrinoAdCallback callback) {
        if (!AppPurchase.getInstance().isPurchased()) return false;
        mainHandler.post(() -> callback.onAdFailedToLoad(new ApAdError("App purchased")));
        return true;
    }

    /** Starts loading; the returned slot reports AD_LOADING until the callback tells the outcome. */
    public ApRewardAd getRewardAd(Activity activity, String adUnitId, ElrinoAdCallback callback) {
        // Purchasers get a slot already in AD_LOAD_FAIL, so isLoading is false straight away.
        if (purchased(callback)) return new ApRewardAd(StatusAd.AD_LOAD_FAIL);
        if (getMediationProviderByID(adUnitId) == PROVIDER_ADMOB) {
            return Admob.getInstance().getRewardAd(activity, adUnitId, callback);
        }
        ApRewardAd ad = new ApRewardAd(StatusAd.AD_LOADING);
        ad.setAdUnitId(adUnitId);
        // Posted before the failure, and main-thread posts run in order, so the slot already reads
        // AD_LOAD_FAIL when the listener runs.
        mainHandler.post(() -> ad.setStatus(StatusAd.AD_LOAD_FAIL));
        failLater(callback, adUnitId);
        return ad;
    }

    /** Shows a ready reward ad; otherwise tells the caller it could not be shown. */
    public void forceShowRewardAd(Activity activity, ApRewardAd rewardAd, Boolean reloadAfterShow, ElrinoAdCallback callback) {
        // Purchasers go straight to onNextAction and see no show failure.
        if (AppPurchase.getInstance().isPurchased()) {
            callback.onNextAction();
            return;
        }
        // Unlike interstitials, an unready reward ad reports a show failure, so the caller knows
        // no reward is coming.
        if (rewardAd == null || !rewardAd.isReady()) {
            Log.e(TAG, "forceShowRewardAd: reward ad not ready");
            callback.onAdFailedToShow(new ApAdError("Reward ad not ready"));
            return;
        }
        Admob.getInstance().showRewardAd(activity, rewardAd, callback);
    }

    public ApInterstitialAd getInterstitialAds(Context context, String adUnitId, ElrinoAdCallback callback) {
        if (purchased(callback)) return new ApInterstitialAd(StatusAd.AD_LOAD_FAIL);
        if (getMediationProviderByID(adUnitId) == PROVIDER_ADMOB) {
            return Admob.getInstance().getInterstitialAds(context, adUnitId, callback);
        }
        ApInterstitialAd ad = new ApInterstitialAd(StatusAd.AD_LOADING);
        ad.setAdUnitId(adUnitId);
        mainHandler.post(() -> ad.setStatus(StatusAd.AD_LOAD_FAIL));
        failLater(callback, adUnitId);
        return ad;
    }

    /** Shows a ready interstitial; with none ready the caller goes on to its next action. */
    public void forceShowInterstitial(Activity activity, ApInterstitialAd interstitialAd, ElrinoAdCallback callback) {
        // Purchased, missing or unready all lead straight to onNextAction with no show event.
        if (AppPurchase.getInstance().isPurchased() || interstitialAd == null || !interstitialAd.isReady()) {
            callback.onNextAction();
            return;
        }
        Admob.getInstance().showInterstitial(activity, interstitialAd, callback);
    }

    public void loadNativeAdResultCallback(Context context, String adUnitId, int layoutId, ElrinoAdCallback callback) {
        // Invalid requests fail on the main thread, before the purchase check.
        if (context == null || adUnitId == null || adUnitId.isEmpty()) {
            mainHandler.post(() -> callback.onAdFailedToLoad(new ApAdError("Invalid native request")));
            return;
        }
        // purchased has already posted the failure.
        if (purchased(callback)) return;
        if (getMediationProviderByID(adUnitId) == PROVIDER_ADMOB) {
            Admob.getInstance().loadNativeAd(context, adUnitId, layoutId, callback);
        } else {
            failLater(callback, adUnitId);
        }
    }

    /** Inflates the ad's layout into [container], fills in its assets and hides the shimmer. */
    public void populateNativeAdView(Context context, ApNativeAd apNativeAd, FrameLayout container, ShimmerFrameLayout shimmer) {
        NativeAd nativeAd = apNativeAd.getAdmobNativeAd();
        // With nothing to show, the shimmer is hidden and the container is left as it is.
        if (nativeAd == null) {
            shimmer.setVisibility(View.GONE);
            Log.e(TAG, "populateNativeAdView failed : native is not loaded ");
            return;
        }
        // Inflated with a null parent, so the root's layout params are dropped; the layout's root
        // must be a NativeAdView.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(apNativeAd.getLayoutCustomNative(), null);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // Missing text assets go INVISIBLE, so the layout keeps their space.
        setText(adView.getHeadlineView(), nativeAd.getHeadline(), View.INVISIBLE);
        setText(adView.getBodyView(), nativeAd.getBody(), View.INVISIBLE);
        setText(adView.getCallToActionView(), nativeAd.getCallToAction(), View.INVISIBLE);
        setText(adView.getPriceView(), nativeAd.getPrice(), View.INVISIBLE);
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser(), View.INVISIBLE);
        View icon = adView.getIconView();
        if (icon instanceof ImageView) {
            boolean has = nativeAd.getIcon() != null;
            if (has) ((ImageView) icon).setImageDrawable(nativeAd.getIcon().getDrawable());
            // A missing icon goes GONE instead, so its neighbours close the gap.
            icon.setVisibility(has ? View.VISIBLE : View.GONE);
        }
        View stars = adView.getStarRatingView();
        if (stars instanceof RatingBar) {
            Double rating = nativeAd.getStarRating();
            if (rating != null) ((RatingBar) stars).setRating(rating.floatValue());
            stars.setVisibility(rating != null ? View.VISIBLE : View.INVISIBLE);
        }
        // Bound after every asset view is registered, so the SDK can track clicks and impressions
        // on them.
        adView.setNativeAd(nativeAd);
        // Old views are removed so a refresh replaces the ad rather than stacking another.
        container.removeAllViews();
        container.addView(adView);
    }

    /** A missing asset hides its view with [hidden] so the layout keeps or drops its space. */
    private static void setText(View view, String text, int hidden) {
        // Views absent from the layout or not text views are left untouched.
        if (!(view instanceof TextView)) return;
        if (text == null) {
            view.setVisibility(hidden);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
