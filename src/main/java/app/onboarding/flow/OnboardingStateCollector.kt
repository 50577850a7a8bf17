/*
 * Maps each native ad state onto the onboarding ad fragment's UI. A NativeAdLoaded value calls
 * j(false) on the fragment's visibility state, and LOADING calls j(true). NativeAdFailed changes
 * the layout only when the manager holds no current ad. CLOSED and IDLE do nothing, and any other
 * state throws NoWhenBranchMatchedException.
 */
package app.onboarding.flow

import C5.NativeAdManager
import E5.NativeAdClosed
import E5.NativeAdFailed
import E5.NativeAdLoaded
import E5.NativeAdProgress
import E5.NativeAdState
import android.view.View
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity

class OnboardingStateCollector(
    @JvmField val owner: OnboardingAdFragment,
    @JvmField val nativeAdManager: NativeAdManager
) : suspend (NativeAdState) -> Unit {

    override suspend fun invoke(value: NativeAdState) {
        if (value is NativeAdLoaded) {
            owner.getVisibilityState().j(false)
        } else if (value == NativeAdProgress.LOADING) {
            owner.getVisibilityState().j(true)
        } else if (value == NativeAdFailed) {
            val hasAd = nativeAdManager.currentAd != null
            if (!hasAd) {
                val activity = owner.getActivity() as VslTemplate3OnboardingActivity
                // 0 is View.VISIBLE and 8 is View.GONE, so the dots indicator reappears while the
                // view with the fixed id is hidden.
                activity.dotsIndicator.visibility = 0

                val view = owner.requireView().findViewById<View>(2131362297)
                view.setVisibility(8)
            }
        } else if (value != NativeAdClosed && value != NativeAdProgress.IDLE) {
            throw NoWhenBranchMatchedException()
        }
    }
}
