package com.ads.control.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.control.billing.AppPurchase;
import com.ads.control.listener.AdmobTrackerDismissAdFullScreenManager;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows an app-open ad when the app comes back to the foreground. Skipped while another
 * full-screen ad is up, right after the user clicked an ad, on excluded screens, for purchasers,
 * and while a screen has switched resume ads off.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String TAG = "AppOpenManager";
    private static AppOpenManager instance;

    private String appResumeAdId;
    private Application application;
    private Activity currentActivity;
    private boolean initialized;
    private boolean appResumeEnabled = true;
    private boolean fullScreenAdShowing;
    private boolean disabledByClick;
    private boolean loading;
    private final Set<Class<?>> disabledActivities = new HashSet<>();

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    /**
     * May be called again: the unit id is always replaced, callbacks are registered once per
     * Application, and the process observer is added only on the first call.
     */
    public void init(Application application, String appResumeAdId) {
        this.appResumeAdId = appResumeAdId;
        if (this.application != application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
        if (initialized) return;
        initialized = true;
        // The process-level onStart fires when the app as a whole comes to the foreground, not for
        // each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean isInitialized() { return initialized; }

    public void setFullScreenAdShowing(boolean showing) { fullScreenAdShowing = showing; }

    public boolean isFullScreenAdShowing() { return fullScreenAdShowing; }

    /** The next return to the app follows a click on an ad: no resume ad then. */
    public void disableAdResumeByClickAction() { disabledByClick = true; }

    public void disableAppResume() { appResumeEnabled = false; }

    public void enableAppResume() { appResumeEnabled = true; }

    public boolean isAppResumeEnabled() { return appResumeEnabled; }

    public void disableAppResumeWithActivity(Class<?> activityClass) { disabledActivities.add(activityClass); }

    public void enableAppResumeWithActivity(Class<?> activityClass) { disabledActivities.remove(activityClass); }

    /** Whether a resume ad may be requested for the activity now in front; consumes a click flag. */
    public boolean shouldShowResumeAd() {
        // The click flag is spent on the first check, even when another condition would have
        // blocked the ad anyway.
        if (disabledByClick) {
            disabledByClick = false;
            return false;
        }
        Activity activity = currentActivity;
        // loading blocks a second request while one is in flight; AdActivity is the SDK's own ad
        // screen.
        return initialized && appResumeEnabled && !fullScreenAdShowing && !loading
                && appResumeAdId != null && activity != null
                && !(activity instanceof AdActivity)
                && !disabledActivities.contains(activity.getClass())
                && !AppPurchase.getInstance().isPurchased();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (!shouldShowResumeAd()) return;
        Activity activity = currentActivity;
        // Set before the asynchronous load so a second foregrounding during the load is refused.
        loading = true;
        AppOpenAd.load(activity, appResumeAdId, AdmobKeyWordManager.addDocumentScanKeyword(new AdRequest.Builder()).build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        loading = false;
                        // The user may have left, or another full-screen ad started, during the
                        // load; the loaded ad is then dropped.
                        if (currentActivity == null || fullScreenAdShowing) return;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() { fullScreenAdShowing = true; }

                            @Override
                            public void onAdDismissedFullScreenContent() { fullScreenAdShowing = false; }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                fullScreenAdShowing = false;
                            }

                            @Override
                            public void onAdClicked() { disabledByClick = true; }
                        });
                        // Shown on whatever activity is current when the load ends, which may
                        // differ from the one it was loaded with.
                        ad.show(currentActivity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        loading = false;
                        Log.d(TAG, "resume ad not loaded: " + error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only if it is the one in front, so destroying a background activity does not
        // wipe the current one.
        if (currentActivity == activity) currentActivity = null;
        // The destruction of the SDK's ad screen is passed on to the dismiss tracker.
        if (activity instanceof AdActivity) AdmobTrackerDismissAdFullScreenManager.onAdActivityDestroyed();
    }
}
