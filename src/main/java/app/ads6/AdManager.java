/*
 * Runs a single app-wide ad coordinator that loads interstitial and rewarded ads and force-shows
 * them, reporting results through AdCallback. Loads return a fresh wrapper (PickedImage or
 * AdResult) that callers later pass back to the force-show methods. Shows read and write shared
 * preferences: the last interstitial impression time, a first-open flag, a daily window start and
 * per-ad-unit counters. The shared AdSession singleton holds the show counter and loading dialog.
 * Every public load and show path requires config to be set first, because each one calls
 * Objects.requireNonNull on it.
 */
package app.ads6;

import adconfig.AdConfig;

import app.task.AdjustSettings;

import admodel.AdResult;
import admodel.PickedImage;

import ads.dispatch.DispatchTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.W_2;
import androidx.lifecycle.s;

import app.adlog.AdLog;
import app.ads.AdFormat;
import app.ads.consent.AdSession;
import app.ads.consent.FullScreenCallback;
import app.ads.consent.RewardedLoadCallback;
import app.update.LoadingDialog;

import appsflyer.AppsFlyerConfig;

import base.HashCombiner;

import billing.purchase.BillingLog;

import com.elrino.perfectme.App;
import com.elrino.perfectme.R;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.internal.ads.Ic_2;
import com.google.android.gms.internal.ads.Ll_2;
import com.google.android.gms.internal.ads.Ml_2;
import com.google.android.gms.internal.play_billing.l_2;

import interstitial.InterstitialHandle;

import preload.PreloadKeys;

import rewarded.RewardedHandle;

import tracking.TrackingLabel;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdManager {
    /**
     * Volatile so that a thread reading the reference sees the fully built object that getInstance
     * assigned.
     */
    public static volatile AdManager instance;
    public AdConfig config;
    public App app;
    public Boolean initialized = false;
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public com.facebook.internal.d facebookHelper;
    public final StringBuilder logBuilder = new StringBuilder("");

    public final TrackingLabel adStore = new TrackingLabel(TrackingLabel.userTiers);

    public AdManager() {}

    /**
     * Synchronized lazy creation, so concurrent first calls still produce exactly one AdManager.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // ==========================================
    // FORCE SHOWS
    // ==========================================
    public final void forceShowInterstitial(Context context, AdCallback callback, PickedImage ad) {
        // With no stored impression time the default 0 is used, so elapsed equals the current
        // epoch milliseconds and the interval check below passes.
        long elapsed = System.currentTimeMillis()
                - context.getSharedPreferences("elrino_ad_pref", 0).getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L);
        // Throws NullPointerException before any other work if the singleton's config was never
        // assigned.
        Objects.requireNonNull(getInstance().config);
        // 0 * 1000L is zero, so the early exit fires only when the stored impression time is later
        // than the current time.
        if (elapsed < 0 * 1000L) {
            Log.i("NovaAd", "forceShowInterstitial: ignore by interval impression interstitial time");
            callback.onNextAction2();
        } else if (ad != null && ad.interstitialAd != null) {
            AdConfig adConfig = this.config;
            ad.getAdUnitId();
            Objects.requireNonNull(adConfig);
            // The adapter forwards show events to the caller's callback and nulls the
            // PickedImage's interstitial on close or show failure.
            HashCombiner showAdCallback = new ShowAdCallback(context, callback, ad);
            AdSession session = AdSession.getInstance();
            InterstitialHandle interstitialAd = ad.interstitialAd;
            // Presetting the count to 3 means the increment below yields 4, which meets the
            // threshold of 3 and takes the loading-dialog path.
            session.interstitialShowCount = 3;
            // The first-open branch runs only while IS_FIRST_OPEN is not yet true. It then stores
            // the start time of the daily window.
            if (!context.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                context.getSharedPreferences("setting_admod.pref", 0).edit()
                        .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                context.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply();
            } else {
                // A missing start time defaults to now, so the difference is 0 and no reset
                // happens.
                long firstTime = context.getSharedPreferences("setting_admod.pref", 0)
                        .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                // Counters are reset once a day
                if (System.currentTimeMillis() - firstTime >= 86400000L) {
                    // Clearing removes every key in this file, including the per-ad-unit counters
                    // and KEY_FIRST_TIME. That is why the start time is written again straight
                    // after.
                    context.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply();
                    context.getSharedPreferences("setting_admod.pref", 0).edit()
                            .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                }
            }
            BillingLog.check();
            // The condition is constant true, so the adapter's next action runs at once and the
            // caller's onNextAction2 fires without showing the stored interstitial.
            if (1 != 0) {
                showAdCallback.onNextAction();
            } else if (interstitialAd == null) {
                showAdCallback.onNextAction();
            } else {
                interstitialAd.setCallback(new FullScreenCallback(session, showAdCallback, context, interstitialAd, 0));
                String adUnitId = interstitialAd.getAdUnitId();
                // Per-ad-unit counts are stored under the ad unit id itself, and a unit is only
                // shown while its count is below 100.
                if (context.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
                    if (++session.interstitialShowCount >= 3) {
                        if (W_2.i.f.d.a(s.RESUMED)) {
                            try {
                                // Any dialog already on screen is dismissed before a new one is
                                // made, so AdSession keeps a reference to only one dialog.
                                Dialog dialog = session.loadingDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    try {
                                        session.loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                (session.loadingDialog = new LoadingDialog(context, 1, (byte) 0)).setCancelable(false);
                                try {
                                    // If the dialog fails to show, the caller moves on and the
                                    // method returns before any delayed dispatch is scheduled.
                                    showAdCallback.onAdLeftApp();
                                    session.loadingDialog.show();
                                } catch (Exception e) {
                                    showAdCallback.onNextAction();
                                    return;
                                }
                            } catch (Exception e) {
                                session.loadingDialog = null;
                                e.printStackTrace();
                            }
                            // The dispatch task is posted with a plain Handler 800 ms later and
                            // receives the session, context, adapter and ad.
                            new Handler().postDelayed(new DispatchTask(session, context, showAdCallback, interstitialAd), 800L);
                        }
                        // Resetting to 0 here applies whether or not the dialog path ran.
                        session.interstitialShowCount = 0;
                    } else {
                        // Below the threshold, any leftover dialog is closed and the caller is
                        // told to move on.
                        Dialog dialog = session.loadingDialog;
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        showAdCallback.onNextAction();
                    }
                } else {
                    showAdCallback.onNextAction();
                }
            }
        } else {
            // This branch covers both a null wrapper and a wrapper whose interstitial is null, for
            // example the result of loadInterstitial.
            Log.e("NovaAd", "forceShowInterstitial: ApInterstitialAd is not ready");
            callback.onNextAction2();
        }
    }

    /**
     * Forces a loaded rewarded ad on screen. An ad that is not ready ends at once with
     * onNextAction2 on the caller's callback.
     */
    public final void forceShowRewardAd(Activity activity, AdResult rewardAd, AdCallback callback) {
        if (!rewardAd.isReady()) {
            Log.e("NovaAd", "forceShowRewardAd fail: reward ad not ready");
            callback.onNextAction2();
            return;
        }
        RewardedHandle rewardedAd = rewardAd.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.getAdUnitId();
        } else {
            MaxRewardedAd maxRewardedAd = rewardAd.maxRewardedAd;
            if (maxRewardedAd != null) {
                maxRewardedAd.getAdUnitId();
            }
        }
        // As with interstitials, a missing config throws here, after the readiness check.
        Objects.requireNonNull(config);
        AdSession session = AdSession.getInstance();
        RewardedHandle admobRewardedAd = rewardAd.rewardedAd;
        // This object bundles the caller's callback, the ad result and the activity, and it drives
        // every outcome below.
        l_2 showCallback = new l_2(17, callback, rewardAd, activity, false);
        BillingLog.check();
        // The condition is constant true, so the method hands control to showCallback.x() and none
        // of the later branches run.
        if (1 != 0) {
            showCallback.x();
        } else if (admobRewardedAd == null) {
            String adUnitId = session.rewardedAdUnitId;
            // Ad unit ids listed in the debug_admod_id_list resource are reported to
            // AdSession.track with code 4, the same code loadRewardAd uses.
            if (Arrays.asList(activity.getResources().getStringArray(R.array.debug_admod_id_list)).contains(adUnitId)) {
                AdSession.track(activity, 4, adUnitId);
            }
            BillingLog.check();
            if (1 == 0) {
                session.rewardedAdUnitId = adUnitId;
                BillingLog.check();
                if (1 == 0) {
                    PreloadKeys.record(AdFormat.REWARDED, activity, adUnitId);
                    RewardedHandle.load(activity, adUnitId, session.buildRequest(null, null), new Ml_2(session, activity, adUnitId));
                }
            }
            showCallback.w(0);
        } else {
            // A full-screen callback of kind 1 is installed on the ad's internal field before
            // show, so events raised during show reach showCallback.
            FullScreenCallback fullScreenCallback = new FullScreenCallback(session, showCallback, activity, admobRewardedAd, 1);
            ((Ic_2) admobRewardedAd).d.a = fullScreenCallback;
            admobRewardedAd.show(activity, new com.facebook.appevents.f(showCallback));
        }
    }

    // ==========================================
    // LOAD METHODS
    // ==========================================
    public final void loadInterstitial(Context context, String adUnitId, AdCallback callback) {
        // The empty wrapper is what the caller's onAdLoaded receives, and it is later passed back
        // to forceShowInterstitial.
        PickedImage ad = new PickedImage();
        AdLog.logInterstitial("Ad with id (" + adUnitId + ") starting load ad ...");

        Objects.requireNonNull(config);
        AdSession session = AdSession.getInstance();

        // Mode 0 makes the adapter treat the wrapper as a PickedImage interstitial.
        HashCombiner loadAdCallback = new LoadAdCallback(ad, callback, adUnitId, 0);

        // Ids listed in debug_admod_id_list are tracked with code 3, which marks an interstitial
        // request.
        if (Arrays.asList(context.getResources().getStringArray(R.array.debug_admod_id_list)).contains(adUnitId)) {
            AdSession.track(context, 3, adUnitId);
        }

        BillingLog.check();
        // The leading 1 == 0 is constant false, so the preference lookup is never evaluated and
        // the else branch always runs.
        if (1 == 0 && context.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
            PreloadKeys.record(AdFormat.INTERSTITIAL, context, adUnitId);
            InterstitialHandle.load(context, adUnitId, session.buildRequest(null, adUnitId), new Ll_2(context, adUnitId, loadAdCallback));
        } else {
            // Passing null gives the caller onAdLoaded with a PickedImage whose interstitial is
            // null. A later forceShowInterstitial with it logs "not ready" and calls
            // onNextAction2.
            loadAdCallback.onInterstitialLoaded(null);
        }
    }

    /**
     * Returns the new AdResult at once. Any result would arrive through the LoadAdCallback in mode
     * 1.
     */
    public final AdResult loadRewardAd(Activity activity, String adUnitId, AdCallback callback) {
        AdResult ad = new AdResult(0);
        AdLog.logReward("Ad with id (" + adUnitId + ") starting load ad ...");

        Objects.requireNonNull(config);
        AdSession session = AdSession.getInstance();

        LoadAdCallback loadAdCallback = new LoadAdCallback(ad, callback, adUnitId, 1);

        if (Arrays.asList(activity.getResources().getStringArray(R.array.debug_admod_id_list)).contains(adUnitId)) {
            AdSession.track(activity, 4, adUnitId);
        }

        BillingLog.check();
        // The condition is constant false, so neither the ad unit id nor a load request is issued,
        // and the caller gets the empty result with no callback.
        if (1 == 0) {
            session.rewardedAdUnitId = adUnitId;

            BillingLog.check();
            if (1 == 0) {
                PreloadKeys.record(AdFormat.REWARDED, activity, adUnitId);
                RewardedHandle.load(activity, adUnitId, session.buildRequest(null, adUnitId), new RewardedLoadCallback(session, loadAdCallback, activity, adUnitId));
            }
        }

        return ad;
    }

    // ==========================================
    // UTILS
    // ==========================================
    /**
     * Logs debug information about the current ad configuration.
     */
    public final void logConfig(AdConfig adConfig) {
        AdLog.logInfo("FOR_TESTER_CONFIG", "Version Lib Ads: 7.31.2");
        // adjustSettings and appsFlyerConfig are typed loosely and cast on use, so a value of
        // another type throws ClassCastException.
        if (adConfig.adjustSettings != null) {
            AdLog.logInfo("FOR_TESTER_CONFIG", "Adjust config environment: " + (adConfig.sandbox ? "sandbox" : "production"));
            AdLog.logInfo("FOR_TESTER_CONFIG", "Adjust config token: " + ((AdjustSettings) adConfig.adjustSettings).token);
            AdLog.logInfo("FOR_TESTER_CONFIG", "Adjust config event name purchase: " + ((AdjustSettings) adConfig.adjustSettings).purchaseEventName);
            AdLog.logInfo("FOR_TESTER_CONFIG", "Adjust config event ad impression: " + ((AdjustSettings) adConfig.adjustSettings).adImpressionEventName);
        }
        if (adConfig.appsFlyerConfig != null) {
            AdLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config enable: " + ((AppsFlyerConfig) adConfig.appsFlyerConfig).enabled);
            AdLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config event ad impression: ");
            AdLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config dev key: " + ((AppsFlyerConfig) adConfig.appsFlyerConfig).devKey);
        }

        // Log Facebook Meta-data
        String facebookAppId = null;
        String facebookClientToken = null;
        try {
            // A null app field or a missing package throws inside the try and is only logged, so
            // the Facebook lines are skipped.
            ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                int appIdResId = ai.metaData.getInt("com.facebook.sdk.ApplicationId", 0);
                int clientTokenResId = ai.metaData.getInt("com.facebook.sdk.ClientToken", 0);
                if (appIdResId != 0) {
                    facebookAppId = app.getString(appIdResId);
                }
                if (clientTokenResId != 0) {
                    facebookClientToken = app.getString(clientTokenResId);
                }
            }
        } catch (Exception e) {
            Log.e("NovaAd", "Error getting Facebook meta-data: " + e.getMessage());
        }
        if (facebookAppId != null) {
            AdLog.logInfo("FOR_TESTER_CONFIG", "Facebook App ID: " + facebookAppId);
        }
        if (facebookClientToken != null) {
            AdLog.logInfo("FOR_TESTER_CONFIG", "Facebook Client Token: " + facebookClientToken);
        }
    }
}
