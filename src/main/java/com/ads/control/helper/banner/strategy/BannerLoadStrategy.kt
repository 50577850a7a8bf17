/*
 * Base for banner loading strategies: a subclass implements loadAdWithStrategy and calls
 * loadBannerAd one or more times. loadBannerAd asks ElrinoAd for the unit's mediation provider and
 * sends the request to the AdMob or MAX adapter with a listener from the shared bannerAdCallback.
 * It then logs the outcome and returns it. An atomic flag stays up while a load runs, so callers
 * can poll isInProgress or pass the flag to guardUntilTrue through guardUntilLoadChildAdComplete.
 */
package com.ads.control.helper.banner.strategy

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.helper.banner.adapter.admob.BannerAdmobAdapter
import com.ads.control.helper.banner.adapter.max.BannerMaxAdapter
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType
import com.ads.control.helper.extension.ForTester
import com.ads.control.helper.extension.guardUntilTrue
import com.ads.control.listener.ElrinoAdCallbackManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class BannerLoadStrategy {
    /**
     * Created on first use and shared by every loadBannerAd call on this strategy, so each adapter
     * gets its listener from the same manager.
     */
    val bannerAdCallback by lazy { ElrinoAdCallbackManager() }

    private fun log(message: String) {
        ForTester.log("FOR_TESTER_AD_STATE", message)
    }

    suspend fun guardUntilLoadChildAdComplete() {
        isLoadingAdSingle.guardUntilTrue()
    }

    fun isInProgress() = isLoadingAdSingle.get()

    abstract suspend fun loadAdWithStrategy(activity: Activity): BannerResult


    internal suspend fun loadBannerAd(
        activity: Activity,
        adUnitId: String,
        bannerType: BannerType = BannerType.Normal,
        bannerSize: BannerSize = BannerSize.ADAPTIVE,
        ignoreCallbackFailToLoad: Boolean = false
    ): BannerResult {
        // If the flag is already up, this leaves it up, and the finally block still lowers it when
        // this call ends.
        isLoadingAdSingle.compareAndSet(false, true)
        try {
        log("Ad with id($adUnitId) starting load ad ...")
        val mediationType = ElrinoAd.getInstance().getMediationProviderByID(adUnitId)
        // Provider ids 0 and 1 are the only ones handled; any other value throws before the
        // request.
        val adResult = when (mediationType) {
            // AdMob
            0 -> {
                BannerAdmobAdapter.getAd(
                    BannerAdmobAdapter.AdmobRequest(activity, adUnitId, bannerType, bannerSize),
                    bannerAdCallback.invokeListenerAdCallback(ignoreFailedToLoad = ignoreCallbackFailToLoad)
                )
            }

            // AppLovin MAX
            1 -> {
                // The MAX request carries only the activity and unit id; bannerType and bannerSize
                // are not passed to this adapter.
                BannerMaxAdapter.getAd(
                    BannerMaxAdapter.MaxRequest(activity, adUnitId),
                    bannerAdCallback.invokeListenerAdCallback(ignoreFailedToLoad = ignoreCallbackFailToLoad)
                )
            }

            else -> throw IllegalArgumentException("No type $mediationType declare in BannerLoadStrategy")
        }
        when (adResult) {
            is BannerResult.Loaded -> {
                log("Ad with id($adUnitId) has loaded with result: $adResult")
            }

            is BannerResult.FailToLoad -> {
                log("Ad with id($adUnitId) has load error with result: $adResult")
            }
        }
        return adResult
        } finally {
            // Lowered even if an adapter throws or the load is cancelled.
            isLoadingAdSingle.compareAndSet(true, false)
        }
    }

    /**
     * Starts false and is the only state behind isInProgress and guardUntilLoadChildAdComplete.
     */
    private val isLoadingAdSingle = AtomicBoolean()
}
