/*
 * Starts preloading for later onboarding screens while the first page is showing. Screen-2 content
 * preloads only when that screen, content preloading and its preload key are all enabled. Screen-3
 * native ads preload whenever that screen is enabled, but a detached fragment makes the function
 * return silently at that point.
 */
package app.onboarding.fragment

import app.ads.preload.AdPreloader
import app.ads.preload.PreloadManager
import app.config.ConfigDefaults
import app.config.EnableOnboarding2Screen
import app.config.EnableOnboarding3Screen
import app.utils.AppUtils

internal suspend fun preloadOnboardingAds(fragment: VslOnboardingBaseFragment) {
    val key = ConfigDefaults.getInstance()
    val isScreen2Enabled = key.readBoolean(EnableOnboarding2Screen)
    val manager = PreloadManager.getInstance()
    if (isScreen2Enabled && key.isPreloadContentEnabled() && PreloadManager.isKeyEnabled("PRELOAD_KEY_OB_CONTENT_BY_INDEX_2")) {
        val activity = fragment.requireActivity()
        AdPreloader.preloadContent(activity, 1)
    }
    if (key.readBoolean(EnableOnboarding3Screen)) {
        val activity = fragment.getActivity() ?: return
        val adId1 = AppUtils.findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val adId2 = AppUtils.findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        manager.preloadAds(activity, adId1, adId2)
    }
}
