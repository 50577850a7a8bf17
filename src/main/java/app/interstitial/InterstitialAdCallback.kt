package app.interstitial

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads6.AdCallback
import app.locale.LocaleBaseActivity
import kotlinx.coroutines.launch
import r5.PickedImage
import v4.AdError

/**
 * Forwards ad events to the caller and retries the show when it fails.
 */
class InterstitialAdCallback(
    private val onNextAction: () -> Unit,
    private val onAdImpression: () -> Unit,
    private val onAdClicked: () -> Unit,
    private val activity: LocaleBaseActivity,
    private val adHolder: PickedImage?,
    private val onAdClose: () -> Unit,
) : AdCallback() {
    override fun onAdClicked() {
        onAdClicked.invoke()
        Log.d("FO_" + "showInterstitialAd", "onAdClicked()")
    }

    override fun onAdClosed() {
        onAdClose()
    }

    override fun onAdImpression() {
        onAdImpression.invoke()
        Log.d("FO_" + "showInterstitialAd", "onAdImpression()")
        // After an impression the cached ad is cleared so it is not shown twice.
        InterstitialAdLoader.loadedAd = null
        failedHolders.remove(adHolder)
    }

    override fun onAdShowFailed(error: AdError) {
        // Retries showing the same holder once the activity is resumed; a holder that fails
        // again runs the next action instead. onAdClose is not passed on, so the retried callback closes
        // with a no-op.
        if (!failedHolders.add(adHolder)) {
            failedHolders.remove(adHolder)
            onNextAction.invoke()
            return
        }
        activity.lifecycleScope.launch {
            activity.runWhenResumed {
                InterstitialAdLoader.showAd(activity, adHolder, onAdClicked, onAdImpression, onNextAction)
            }
        }
    }

    override fun onNextAction() {
        onNextAction.invoke()
        Log.d("FO_" + "showInterstitialAd", "onNextAction()")
    }

    private companion object {
        val failedHolders = mutableSetOf<PickedImage?>()
    }
}
