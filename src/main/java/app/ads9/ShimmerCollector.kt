/*
 * Reacts to the latest cached native-ad state for one ad slot. A loaded ad hides the shimmer and
 * is shown through AdDismisser, and a ready state shows the shimmer and suspends while collecting
 * later states. Any other state hands the container to the manager with display options.
 */
package app.ads9

import ads.nativead.AdActionHandler
import ads.nativead.NativeAdManager
import android.view.View
import android.widget.FrameLayout
import app.flow.StateCollector
import app.nativead.AdDisplayOptions
import app.nativead.LoadedState
import app.nativead.ReadyState
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerCollector(private val helper: AdDismisser, private val shimmerLayout: ShimmerFrameLayout, private val controller: NativeAdManager, private val container: FrameLayout) {
    suspend fun collectState() {
        val first = helper.config.nativeAdState.replayCache.firstOrNull()
        first.toString()
        when (first) {
            is LoadedState -> AdDismisser.dismiss(helper, first, shimmerLayout, controller)
            // Also matches null, which is what an empty replay cache gives.
            !is ReadyState -> {
                controller.setAction(AdActionHandler(container, 4))
                controller.setState(AdDisplayOptions)
            }
            else -> {
                shimmerLayout.visibility = View.VISIBLE
                // Keeps the shimmer visible while waiting for the ad state to change.
                helper.config.nativeAdState.collect(StateCollector(helper, shimmerLayout, controller, container, 0))
            }
        }
    }
}
