/*
 * Runs the status bar tint on the main dispatcher, so callers on any dispatcher can ask for it.
 */
package app.ads.interstitial

import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatusBarTintLauncher(
    private val activity: InterstitialNativeAdActivity
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            StatusBarTintJob(activity).run()
        }
        return Unit
    }
}
