/*
 * Loads app open ads from AdMob or AppLovin MAX, choosing by the provider ID that ElrinoAd reports
 * for the ad unit. It turns their callback APIs into suspend functions that return the loaded ad
 * or null. The high-floor variant tries a second ad unit when the first gives nothing. Showing
 * runs in the activity's lifecycle coroutine scope: a loading dialog is shown for 800 ms, then the
 * ad is shown by its result type. The dialog is dismissed when the ad closes.
 */
package com.ads.control.manager

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.appopenad.AdmobAppOpenAd
import com.ads.control.ads.appopenad.AppOpenResult
import com.ads.control.ads.appopenad.MaxAppOpen
import com.ads.control.ads.safeResume
import com.ads.control.dialog.PrepareLoadingAdsDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object AppOpenAdManager {

    /**
     * The loaded result or an error message goes to exactly one of the two callbacks. An unknown
     * provider ID fails at once, and its message names ElrinoAd's mediationProvider rather than
     * the ID.
     */
    private fun loadAppOpenAdByProvider(
        context: Context,
        adUnitId: String,
        onAdLoaded: (AppOpenResult) -> Unit,
        onAdFailToLoad: (String) -> Unit
    ) {
        // 0 = AdMob, 1 = AppLovin MAX
        when (ElrinoAd.getInstance().getMediationProviderByID(adUnitId)) {
            0 -> AdmobAppOpenAd.loadAdmobAppOpen(
                context,
                adUnitId,
                onAdLoaded,
                onAdFailToLoad
            )

            1 -> MaxAppOpen.loadMaxAppOpen(
                context,
                adUnitId,
                onAdLoaded,
                onAdFailToLoad
            )

            else -> onAdFailToLoad("No type provider for " + ElrinoAd.getInstance().mediationProvider)
        }
    }

    suspend fun loadAppOpenAd(activity: ComponentActivity, adUnitId: String): AppOpenResult? {
        // If neither callback fires within 30 000 ms, the coroutine is cancelled and null is
        // returned. A load failure also resumes with null, so callers can't tell a timeout from an
        // error.
        return withTimeoutOrNull(30_000) {
            suspendCancellableCoroutine { continuation ->
                loadAppOpenAdByProvider(
                    activity,
                    adUnitId,
                    onAdLoaded = {
                        continuation.safeResume(it)
                    },
                    onAdFailToLoad = {
                        continuation.safeResume(null)
                    })
            }
        }
    }

    suspend fun loadAppOpenAdHighFloor(
        activity: ComponentActivity,
        adUnitIdHighFloor: String,
        adUnitIdNormal: String
    ): AppOpenResult? {
        // Each attempt has its own 30-second timeout. For example, if the high-floor unit times
        // out, the normal unit is then tried, so the whole call can take up to 60 seconds.
        return loadAppOpenAd(activity, adUnitIdHighFloor) ?: loadAppOpenAd(activity, adUnitIdNormal)
    }

    fun showAppOpenAd(
        activity: ComponentActivity,
        appOpenResult: AppOpenResult,
        onAdClick: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {},
    ) {
        // If the activity is destroyed before the 800 ms delay ends, lifecycleScope cancels this
        // block. The ad is then never shown and none of the callbacks run.
        activity.lifecycleScope.launch {
            val dialog = PrepareLoadingAdsDialog(activity)
            dialog.show()
            delay(800)
            when (appOpenResult) {
                is AppOpenResult.AdmobAppOpen -> {
                    AdmobAppOpenAd.showAdmobAppOpenAd(
                        activity,
                        appOpenResult,
                        onAdClick,
                        onAdImpression,
                        onNextAction
                    ) {
                        // Both branches run the caller's close callback before dismissing the
                        // dialog. The dialog is dismissed only on this close path.
                        onAdClose.invoke()
                        if (dialog.isShowing) dialog.dismiss()
                    }
                }

                is AppOpenResult.MaxAppOpen -> {
                    // The MAX show call takes no activity, unlike the AdMob one.
                    MaxAppOpen.showMaxAppOpenAd(
                        appOpenResult,
                        onAdClick,
                        onAdImpression,
                        onNextAction
                    ) {
                        onAdClose.invoke()
                        if (dialog.isShowing) dialog.dismiss()
                    }
                }

                else -> {

                }
            }
        }
    }
}
