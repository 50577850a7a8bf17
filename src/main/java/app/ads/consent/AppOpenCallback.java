/*
 * Handles full-screen events for one of three app-open ad slots kept by a shared AdSessionManager,
 * with the slot chosen by variant. When an ad shows, it posts an APP_OPEN report for that ad's
 * unit id, marks the static isShowingAd flag and empties the slot. When an ad is dismissed, it
 * empties the slot, clears the flag and calls onAdClosed. When an ad fails to show, it closes any
 * loading dialog, empties the slot, clears the flag and asks for a new ad with loadAd(false).
 * Clicks are forwarded the same way for all three variants.
 */
package app.ads.consent;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import adsapi.AdErrorInfo;
import adsapi.FullScreenAdCallback;
import app.ads.AdFormat;
import com.applovin.impl.I0_2;
import openad.AppOpenAdHandle;
import preload.PreloadKeys;

public final class AppOpenCallback extends FullScreenAdCallback {
    /**
     * Holds the state these callbacks read and write: currentActivity, loadingDialog, the three ad
     * slots and the static isShowingAd.
     */
    public final AdSessionManager owner;
    /**
     * 0 maps to mediumAd, 1 to normalAd, and any other value to highFloorAd; for example, 2 or -1
     * both use highFloorAd.
     */
    public final int variant;

    public AppOpenCallback(AdSessionManager adSessionManager, int i) {
        super();
        this.variant = i;
        this.owner = adSessionManager;
    }

    @Override
    public final void onAdClicked() {
        // Every variant behaves the same way here: the click is passed on with a null second
        // argument, and only when an activity is current.
        switch (this.variant) {
            case 0:
                Activity activity = this.owner.currentActivity;
                if (activity != null) {
                    PreloadKeys.handleAdClick(activity, null);
                    break;
                }
                break;
            case 1:
                Activity activity2 = this.owner.currentActivity;
                if (activity2 != null) {
                    PreloadKeys.handleAdClick(activity2, null);
                    break;
                }
                break;
            default:
                Activity activity3 = this.owner.currentActivity;
                if (activity3 != null) {
                    PreloadKeys.handleAdClick(activity3, null);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The slot is emptied so a used ad is not shown again, and isShowingAd is reset before
        // onAdClosed so that method runs with the flag already false.
        switch (this.variant) {
            case 0:
                AdSessionManager adSessionManager = this.owner;
                adSessionManager.mediumAd = null;
                AdSessionManager.isShowingAd = false;
                adSessionManager.onAdClosed();
                break;
            case 1:
                AdSessionManager adSessionManager2 = this.owner;
                adSessionManager2.normalAd = null;
                AdSessionManager.isShowingAd = false;
                adSessionManager2.onAdClosed();
                break;
            default:
                AdSessionManager adSessionManager3 = this.owner;
                adSessionManager3.highFloorAd = null;
                AdSessionManager.isShowingAd = false;
                adSessionManager3.onAdClosed();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
        // On failure the ad is dropped and a reload is started, so the next show attempt has a
        // fresh ad.
        switch (this.variant) {
            case 0:
                Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.message);
                AdSessionManager adSessionManager = this.owner;
                adSessionManager.getClass();
                Activity activity = adSessionManager.currentActivity;
                // The dialog is touched only while its activity is alive. Any exception from
                // dismiss is printed and swallowed, so the slot reset and reload below still run.
                if (activity != null && !activity.isDestroyed()) {
                    Dialog dialog = adSessionManager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Log.d("AppOpenManager", "dismiss dialog loading ad open: ");
                        try {
                            adSessionManager.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                adSessionManager.mediumAd = null;
                AdSessionManager.isShowingAd = false;
                // Requests a replacement ad after the failed one has been discarded.
                adSessionManager.loadAd(false);
                break;
            case 1:
                Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.message);
                AdSessionManager adSessionManager2 = this.owner;
                adSessionManager2.getClass();
                Activity activity2 = adSessionManager2.currentActivity;
                if (activity2 != null && !activity2.isDestroyed()) {
                    Dialog dialog2 = adSessionManager2.loadingDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        Log.d("AppOpenManager", "dismiss dialog loading ad open: ");
                        try {
                            adSessionManager2.loadingDialog.dismiss();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                adSessionManager2.normalAd = null;
                AdSessionManager.isShowingAd = false;
                adSessionManager2.loadAd(false);
                break;
            default:
                Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.message);
                AdSessionManager adSessionManager3 = this.owner;
                adSessionManager3.getClass();
                Activity activity3 = adSessionManager3.currentActivity;
                if (activity3 != null && !activity3.isDestroyed()) {
                    Dialog dialog3 = adSessionManager3.loadingDialog;
                    if (dialog3 != null && dialog3.isShowing()) {
                        Log.d("AppOpenManager", "dismiss dialog loading ad open: ");
                        try {
                            adSessionManager3.loadingDialog.dismiss();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                adSessionManager3.highFloorAd = null;
                AdSessionManager.isShowingAd = false;
                adSessionManager3.loadAd(false);
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.variant) {
            case 0:
                Activity activity = this.owner.currentActivity;
                break;
            case 1:
                Activity activity2 = this.owner.currentActivity;
                break;
            default:
                Activity activity3 = this.owner.currentActivity;
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // In every branch, currentActivity and the matching slot must be non-null, since both are
        // dereferenced without a check. The unit id is read from the slot before the slot is set
        // to null, so these steps must stay in this order.
        int i = this.variant;
        AdSessionManager adSessionManager = this.owner;
        switch (i) {
            case 0:
                Activity activity = adSessionManager.currentActivity;
                AppOpenAdHandle aVar = this.owner.mediumAd;
                AdFormat adFormat = AdFormat.APP_OPEN;
                activity.runOnUiThread(new I0_2(activity, adFormat, aVar.getAdUnitId(), 19));
                // isShowingAd is static, so it is shared by all slots and all AdSessionManager
                // instances.
                AdSessionManager.isShowingAd = true;
                adSessionManager.mediumAd = null;
                Log.d("AppOpenManager", "onAdShowedFullScreenContent: Medium");
                break;
            case 1:
                Activity activity2 = adSessionManager.currentActivity;
                AppOpenAdHandle aVar2 = this.owner.normalAd;
                AdFormat adFormat2 = AdFormat.APP_OPEN;
                activity2.runOnUiThread(new I0_2(activity2, adFormat2, aVar2.getAdUnitId(), 19));
                AdSessionManager.isShowingAd = true;
                adSessionManager.normalAd = null;
                Log.d("AppOpenManager", "onAdShowedFullScreenContent: Normal");
                break;
            default:
                Activity activity3 = adSessionManager.currentActivity;
                AppOpenAdHandle aVar3 = this.owner.highFloorAd;
                AdFormat adFormat3 = AdFormat.APP_OPEN;
                activity3.runOnUiThread(new I0_2(activity3, adFormat3, aVar3.getAdUnitId(), 19));
                AdSessionManager.isShowingAd = true;
                adSessionManager.highFloorAd = null;
                Log.d("AppOpenManager", "onAdShowedFullScreenContent: High Floor");
                break;
        }
    }
}
