/*
 * Configures an Android window's system bars: it lets layout extend past the screen limits, hides
 * the navigation bar and makes the status bar transparent. Each bar method branches on API level.
 * From Android R (API 30) it uses the insets controller, and below R it sets the deprecated
 * systemUiVisibility flags. The methods keep no state and act only on the window passed in. Both
 * bar methods can also set the status bar icon appearance through WindowCompat's controller.
 */
package com.elrino.expand.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object SystemUtils {
    fun flagNoLimit(window: Window) {
        // The flag is passed as both value and mask, so only that bit is set and the window's
        // other flags stay as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * A null isLightStatusBar leaves the status bar icon appearance unchanged.
     */
    fun hideSystemNavigationBar(window: Window, isLightStatusBar: Boolean? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.navigationBars())
            window.decorView.rootWindowInsets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            // True keeps content inside the system bar insets, so nothing is drawn behind them.
            // setTransparentStatusBar passes false here instead.
            window.setDecorFitsSystemWindows(true)
        } else {
            // With IMMERSIVE_STICKY, a swipe shows the navigation bar only for a while, and it
            // hides again without the app doing anything.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        isLightStatusBar?.let {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = it
        }
    }

    /**
     * On R and above this hides the navigation bar and lays the content out behind a transparent
     * status bar, as pre-R devices do.
     */
    fun setTransparentStatusBar(window: Window, isLightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val navigationBars = WindowInsets.Type.navigationBars()
            window.insetsController?.hide(navigationBars)
            // A swipe brings the hidden navigation bar back only for a while instead of showing it
            // for good.
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // False lets content draw behind the system bars, so app content shows through the
            // transparent status bar.
            window.setDecorFitsSystemWindows(false)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )

            window.statusBarColor = Color.TRANSPARENT
        }
        // This runs on every API level, so the status bar icon contrast follows isLightStatusBar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            isLightStatusBar
    }
}
