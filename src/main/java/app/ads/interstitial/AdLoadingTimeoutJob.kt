/*
 * Hides the shimmer loader for five seconds while a countdown label ticks, then shows the loader
 * again.
 */
package app.ads.interstitial

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ads.control.R
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingTimeoutJob(
    private val activity: InterstitialNativeAdActivity
) {
    suspend fun run() {
        activity.findViewById<View>(R.id.tv_ad_timer)?.let {
            (it as? TextView)?.apply {
                visibility = View.VISIBLE
                // The countdown runs in its own coroutine in the activity scope, so run does not
                // wait for it; only a view with that id that is a TextView gets one.
                activity.lifecycleScope.launch {
                    CountdownTextJob(activity, this@apply).run()
                }
            }
        }

        activity.findViewById<View>(R.id.shimmer_loader)?.visibility = View.GONE

        delay(5000)

        activity.findViewById<View>(R.id.shimmer_loader)?.visibility = View.VISIBLE
        return Unit
    }
}
