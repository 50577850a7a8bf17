/*
 * Builds the suspend block that preloads and requests a full-screen native ad for the onboarding
 * activity. It picks a preload key, looks up that key's ad-unit setting and the layout id for
 * LAYOUT_1, and wraps them in a config that matches the ad-unit shape. The activity's content and
 * shimmer views are then handed to a presenter before it preloads and requests the ad.
 */
package onboarding

import admanager.AdManagerHolder
import ads.nativead.NativeAdUnitConfig
import android.widget.FrameLayout
import app.ads3.AdConfig
import app.ads8.NativeAdFactory
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import app.nativead.AdDisplayOptions
import app.nativeads.preload.NativeAdPreloader
import app.timing.AdLayout
import app.utils.AppUtils
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Views are looked up by id only when the block runs, so the activity's layout must already be set
 * by then.
 */
internal fun preloadCoroutine(
    activity: VslNativeFullScrReuseActivity,
): suspend CoroutineScope.() -> Unit = {
    val preloader = NativeAdPreloader.getInstance()
    var id = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
    // Use the second preload key only when the first one has no ad ready
    if (!preloader.hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
        // If neither key has an ad ready, id stays at the first key.
        if (NativeAdPreloader.getInstance().hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            id = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        }
    }
    val naco = AdManagerHolder.getInstance().config.layouts
    val adConfig = naco.layoutIdFor(AdLayout.LAYOUT_1)
    val adUnitId = AppUtils.findPreloadAdConfig(id).value

    val nativeAdConfig = when (adUnitId) {
        is AdUnitIdSingle -> NativeAdUnitConfig(adConfig, adUnitId.adUnitId, true)
        is AdUnitIdTriple -> AdConfig(adUnitId.highPriorityAdUnitId,
            adUnitId.lowPriorityAdUnitId, true, adConfig)
        is AdUnitIdDouble -> AdConfig(adUnitId.highPriorityAdUnitId,
            adUnitId.lowPriorityAdUnitId, true, adConfig)
        else -> {
            // Any other ad-unit type ends the block with this exception before any presenter is
            // created.
            throw NoWhenBranchMatchedException()
        }
    }

    val build = NativeAdFactory.createNativeAdPresenter(activity, activity, nativeAdConfig)

    build.setNativeContentView(activity.findViewById<FrameLayout>(
        com.elrino.firstopen.vsltemplate4.R.id.vsl_native_full_screen_content_layout))
    build.setShimmerLayoutView(activity.findViewById<ShimmerFrameLayout>(
        com.elrino.firstopen.vsltemplate4.R.id.shimmerFrameLayout))
    build.preloadAd(id, true)
    build.requestAds(AdDisplayOptions.DEFAULT)
}
