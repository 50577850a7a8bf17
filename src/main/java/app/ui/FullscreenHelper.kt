package app.ui

import ads.fullscreen.SdkCompat
import android.os.Build
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Hides the system UI for a window, using the insets controller and SdkCompat from API 30 on, and
 * the older systemUiVisibility flags before that.
 */
object FullscreenHelper {

    @JvmStatic
    fun enableImmersiveMode(window: Window) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.E(2)
            SdkCompat.applyFullscreen(window)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 4610
        }
    }

}
