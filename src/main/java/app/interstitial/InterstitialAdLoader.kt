package app.interstitial

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads2.AdCallbackTask
import app.ads6.AdManager
import app.locale.LocaleBaseActivity
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import androidx.appcompat.app.AppCompatActivity
import r5.PickedImage

object InterstitialAdLoader {
    /**
     * Last result of loadInterstitialAd, including null when every id failed.
     */
    var loadedAd: PickedImage? = null

    private suspend fun loadAdWithTimeout(
        context: Context,
        adUnitId: String,
        timeMillis: Long = 30000L,
    ): PickedImage? =
        withTimeoutOrNull(timeMillis) {
            // Suspends until AdCallbackTask resumes the continuation; if the timeout fires first,
            // withTimeoutOrNull returns null.
            suspendCancellableCoroutine { continuation ->
                AdManager.getInstance().loadInterstitial(context, adUnitId, AdCallbackTask(3, adUnitId, continuation))
            }
        }

    fun showAd(
        activity: LocaleBaseActivity,
        adHolder: PickedImage?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {},
    ) {
        val callback =
            InterstitialAdCallback(
                onNextAction,
                onAdImpression,
                onAdClicked,
                activity,
                adHolder,
                onAdClose,
            )

        // Showing waits for a resumed activity so the ad never opens over a backgrounded screen.
        if (adHolder?.interstitialAd != null) {
            activity.lifecycleScope.launch {
                activity.runWhenResumed {
                    adHolder.interstitialAd?.show(activity, 0, callback)
                }
            }
        } else {
            // No ad available, proceed with next action
            onNextAction()
        }
    }

    /**
     * Whatever the outcome, loadedAd is overwritten with the result.
     */
    suspend fun loadInterstitialAd(
        activity: SplashActivity,
        adUnit: AdUnitId,
    ): PickedImage? =
        when (adUnit) {
            is AdUnitIdSingle -> {
                Log.e("TAG", "loadInterstitialAd: ${adUnit.adUnitId}")
                loadAdWithTimeout(activity, adUnit.adUnitId)
            }

            is AdUnitIdDouble -> {
                Log.e(
                    "TAG",
                    "loadInterstitialAd: ${adUnit.adUnitIdHighPriority} - ${adUnit.adUnitIdLowPriority}",
                )
                loadAdDoubleIds(
                    activity,
                    adUnit.adUnitIdHighPriority,
                    adUnit.adUnitIdLowPriority,
                )
            }

            is AdUnitIdTriple -> {
                Log.e(
                    "TAG",
                    "loadInterstitialAd: ${adUnit.adUnitIdHighPriority} - ${adUnit.adUnitIdMediumPriority} ${adUnit.adUnitIdLowPriority}",
                )
                loadAdTripleIds(
                    activity,
                    adUnit.adUnitIdHighPriority,
                    adUnit.adUnitIdMediumPriority,
                    adUnit.adUnitIdLowPriority,
                )
            }
        }.also { loadedAd = it }

    suspend fun loadAdDoubleIds(
        context: AppCompatActivity,
        highPriorityAdUnitId: String,
        lowPriorityAdUnitId: String,
    ): PickedImage? {
        Log.d("FO_loadInterstitial", "loadInterstitialAdDoubleIds")
        // The low priority id is tried only when the high one yields null, each with its own 30 s
        // timeout, so up to 60 s total.
        return loadAdWithTimeout(context, highPriorityAdUnitId)
            ?: loadAdWithTimeout(context, lowPriorityAdUnitId)
    }

    suspend fun loadAdTripleIds(
        context: AppCompatActivity,
        highPriorityAdUnitId: String,
        mediumPriorityAdUnitId: String,
        lowPriorityAdUnitId: String,
    ): PickedImage? {
        Log.d("FO_loadInterstitial", "loadInterstitialAdTripleIds")
        // Medium and low attempts share a 60 s budget measured from here. Example: if the high
        // attempt took 30 s and medium 20 s, low gets min(10 000, 30 000) = 10 s. A fully spent
        // budget gives a timeout of zero or less, and the attempt then yields null at once.
        val startTime = System.currentTimeMillis()

        // Try high priority ad first
        loadAdWithTimeout(context, highPriorityAdUnitId)?.let { return it }
        var elapsedTime = System.currentTimeMillis() - startTime

        // Try medium priority ad with what is left of the 60-second budget, at most 30 seconds
        loadAdWithTimeout(context, mediumPriorityAdUnitId, minOf(60000L - elapsedTime, 30000L))?.let { return it }
        elapsedTime = System.currentTimeMillis() - startTime

        // Try low priority ad with what is left of the 60-second budget, at most 30 seconds
        return loadAdWithTimeout(context, lowPriorityAdUnitId, minOf(60000L - elapsedTime, 30000L))
    }
}
