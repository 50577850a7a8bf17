/*
 * Pairs an onboarding page fragment with its page id and an optional native ad preload request and
 * helper, forming one pager entry.
 */
package app.onboarding.fragment3

import adrequest.AdPreloadRequest
import com.ads.control.helper.adnative.NativeAdHelper as NativeAdManager

data class OnboardingViewPagerItem(
    val fragment: BaseOnboardingFragment,
    val pageId: Long,
    val nativeConfig: AdPreloadRequest? = null,
    val nativeAdHelper: NativeAdManager? = null,
)
