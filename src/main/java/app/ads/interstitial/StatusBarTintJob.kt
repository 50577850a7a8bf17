/*
 * Matches the status bar to the background color of the first NativeAdView inside parent_native.
 * It falls back to white when there is no such view or its background is not a plain color.
 */
package app.ads.interstitial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import com.ads.control.R
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.google.android.gms.ads.nativead.NativeAdView

class StatusBarTintJob(
    private val activity: InterstitialNativeAdActivity
) {
    suspend fun run() {
        val parentNativeView = activity.findViewById<FrameLayout>(R.id.parent_native)
        val nativeAd = parentNativeView?.children?.filterIsInstance<NativeAdView>()?.firstOrNull()
        val adBackgroundColor = (nativeAd?.background as? ColorDrawable)?.color ?: Color.WHITE
        val window = activity.window
        // Skipped when the color already matches, so repeated runs leave the icon appearance as
        // last set.
        if (window.statusBarColor != adBackgroundColor) {
            window.statusBarColor = adBackgroundColor
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Dark backgrounds (low perceived luminance) get light status bar icons.
            val isDarkBackground = (1 - (Color.red(adBackgroundColor) * 0.299 + Color.green(adBackgroundColor) * 0.587 + Color.blue(adBackgroundColor) * 0.114) / 255) >= 0.5
            insetsController.isAppearanceLightStatusBars = !isDarkBackground
        }
        return Unit
    }
}
