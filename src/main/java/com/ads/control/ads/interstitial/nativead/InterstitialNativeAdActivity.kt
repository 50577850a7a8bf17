/*
 * Shows a full screen native ad whose config and key come from the intent, with a shimmer
 * placeholder and a close icon. onCreate checks the required views, sets up a NativeAdHelper that
 * preloads under the key, attaches the listener stored for that key in the shared callback map,
 * and requests the ad. finish closes only after a five second countdown, then fires and removes
 * that listener's callbacks. onStart and onStop tell the app open manager whether a full screen ad
 * is showing.
 */
package com.ads.control.ads.interstitial.nativead

import interstitial.InterstitialNativeCallbacks
import app.ads.consent.AdsConsentManager
import app.ads.interstitial.AdLoadingTimeoutJob
import app.ads.interstitial.StatusBarTintLauncher
import com.ads.control.admob.AppOpenManager
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam

import android.os.Bundle
import com.ads.control.R
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.facebook.shimmer.ShimmerFrameLayout

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

open class InterstitialNativeAdActivity : AppCompatActivity() {

    /**
     * Throws when first read if the intent lacks the key; the same key indexes the shared callback
     * map in both onCreate and finish.
     */
    val adKeyLazy =
        lazy {
            intent.getStringExtra(AdsConsentManager.KEY_AD_ID_EXTRA)
                ?: throw IllegalArgumentException("Extra data key_ad_extra is required")
        }

    /**
     * Null when the extra is missing or is not a NativeAdConfig, which onCreate treats as a reason
     * to close.
     */
    val adLazy = lazy {
        intent.getSerializableExtra(AdsConsentManager.KEY_CONFIG_EXTRA) as? NativeAdConfig
    }

    /**
     * Start of the countdown that finish measures, in milliseconds; onCreate sets it again when
     * the screen is built.
     */
    var startTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elrino_activity_interstitial_native_ad)
        startTime = System.currentTimeMillis()
        val nativeAdViewId = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
        val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
        val iconClose = findViewById<View>(R.id.iconInterstitialNativeClose)
        if (nativeAdViewId == null) {
            throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds")
        }
        if (shimmerFrameLayout == null) {
            throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.shimmer_container_native")
        }
        if (iconClose == null) {
            throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose")
        }
        // A missing or wrongly typed config closes the screen at once, with the countdown
        // treated as already over.
        val config = adLazy.value
        if (config == null) {
            startTime = 0L
            finish()
            return
        }
        // Tapping close goes through finish, so it does nothing until the countdown has run out.
        iconClose.setOnClickListener {
            finish()
        }
        val interstitialNative = NativeAdHelper(this, this, config).apply {
            setEnablePreloadWithKey(true, adKeyLazy.value)
            setNativeContentView(nativeAdViewId)
            setShimmerLayoutView(shimmerFrameLayout)
        }
        // Each non-null state the helper emits runs the status bar tint launcher, for as long as
        // the lifecycle scope lives.
        interstitialNative.getAdNativeStateFlow()
            .map { it }
            .filterNotNull()
            .onEach { StatusBarTintLauncher(this).run() }
            .launchIn(lifecycleScope)


        // Registered before requestAds; when the map has no entry for this key, the ad is still
        // requested, with no listener.
        val adCallback =
            InterstitialNativeCallbacks.callbacks[adKeyLazy.value]
        adCallback?.let(interstitialNative::registerAdListener)
        interstitialNative.requestAds(NativeAdParam.Request.create())

        // The timeout job runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { AdLoadingTimeoutJob(this@InterstitialNativeAdActivity).run() }
    }

    /**
     * The remaining time is rounded, so closing works from about 4.5 s on: at 4600 ms elapsed, 400
     * ms left gives 0.4, which rounds to 0 and closes; at 4400 ms, 0.6 rounds to 1 and the call is
     * ignored.
     */
    override fun finish() {
        // Closing is only allowed once the 5 second countdown since creation has run out
        if (((5000L - (System.currentTimeMillis() - startTime)) / 1000.0f)
                .roundToInt() <= 0
        ) {
            // Callbacks fire before super.finish and the entry is removed after it, so a later
            // finish call finds no entry and fires nothing.
            val adCallback =
                InterstitialNativeCallbacks.callbacks[adKeyLazy.value]
            adCallback?.onAdClosed()
            adCallback?.onNextAction()
            super.finish()
            InterstitialNativeCallbacks.callbacks.remove(adKeyLazy.value)
        }

    }

    override fun onStart() {
        super.onStart()
        // Marks a full screen ad as showing while this screen is visible; onStop clears the mark.
        AppOpenManager.getInstance().setFullScreenAdShowing(true)
    }

    override fun onStop() {
        super.onStop()
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
    }
}
