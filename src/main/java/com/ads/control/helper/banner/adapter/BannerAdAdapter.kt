/*
 * Base for one network's banner adapter. A subclass implements internalLoadAd with a callback, and
 * getAd turns that callback into a suspending call that returns a loaded or failed result.
 * populateAdTo then places a loaded view into a container, with a background colour and an
 * optional one-pixel divider.
 */
package com.ads.control.helper.banner.adapter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.banner.params.BannerDivider
import com.ads.control.helper.banner.params.BannerResult
import kotlinx.coroutines.suspendCancellableCoroutine

/** One network's banner: loads into a [BannerResult] and puts a loaded view into a container. */
abstract class BannerAdAdapter<R : BannerAdAdapter.Request> {
    interface Request {
        val activity: Activity
        val adUnitId: String
    }

    interface Callback {
        fun onAdLoaded(result: BannerResult.Loaded)
        fun onAdFailToLoad(result: BannerResult.FailToLoad)
    }

    /**
     * By default the container gets a white background and a divider along the top.
     */
    data class AdViewPopulateConfig(
        val bannerViewGroup: ViewGroup,
        val backgroundColor: Int = Color.WHITE,
        val bannerDivider: BannerDivider = BannerDivider.TOP,
    )

    protected abstract fun internalLoadAd(request: R, callback: Callback, adCallback: ElrinoAdCallback?)

    /**
     * Whichever callback fires first resumes the coroutine. The isActive checks ignore any later
     * call, or a call after cancellation. If neither callback fires, the caller stays suspended
     * until it is cancelled.
     */
    suspend fun getAd(request: R, adCallback: ElrinoAdCallback?): BannerResult =
        suspendCancellableCoroutine { continuation ->
            internalLoadAd(request, object : Callback {
                override fun onAdLoaded(result: BannerResult.Loaded) {
                    if (continuation.isActive) continuation.resumeWith(Result.success(result))
                }

                override fun onAdFailToLoad(result: BannerResult.FailToLoad) {
                    if (continuation.isActive) continuation.resumeWith(Result.success(result))
                }
            }, adCallback)
        }

    /** Replaces the container's content with the ad view and its divider line. */
    open fun populateAdTo(populateConfig: AdViewPopulateConfig, result: BannerResult.Loaded) {
        val container = populateConfig.bannerViewGroup
        val adView = result.bannerAd.adView
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.setBackgroundColor(populateConfig.backgroundColor)
        container.addView(adView)
        if (populateConfig.bannerDivider != BannerDivider.NONE) {
            val divider = View(container.context).apply { setBackgroundColor(Color.LTGRAY) }
            val gravity = if (populateConfig.bannerDivider == BannerDivider.TOP) Gravity.TOP else Gravity.BOTTOM
            // The divider is one pixel high and full width. Its gravity only takes effect when the
            // container is a FrameLayout.
            container.addView(divider, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, gravity))
        }
        container.visibility = View.VISIBLE
    }
}
