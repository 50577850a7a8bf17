package com.elrino.enhance.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * **SystemUtils**:
 * - contain static function for system manager
 */
object SystemUtils {
    /**
     * Sets FLAG_LAYOUT_NO_LIMITS in both value and mask, so only that bit changes and other window
     * flags are kept.
     */
    fun flagNoLimit(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    /**
     * @param window - input pass window of activity to func to get insets
     * @param isLightStatusBar - if true, status bar icons will be dark; if null, the appearance is left unchanged
     */
    fun hideSystemNavigationBar(window: Window, isLightStatusBar: Boolean? = null) {
        // API 30 and up use the insets controller; older versions fall back to the deprecated
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.navigationBars())
                // The returned insets are not used; rootWindowInsets is null before the decor view
                // is attached, which the safe call covers.
                window.decorView.rootWindowInsets
                    ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            }
            // With decor fitting system windows, content stays inset from the bars instead of
            // drawing behind them.
            window.setDecorFitsSystemWindows(true)
        } else {
            // IMMERSIVE_STICKY lets a swipe show the navigation bar briefly and hide it again.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Null leaves the current status bar icon appearance untouched.
        if (isLightStatusBar != null) {
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = isLightStatusBar
            }
        }
    }

    /**
     * @param window - input pass window of activity to func
     * @param isLightStatusBar - if true, status bar icon will be black
     */
    fun setTransparentStatusBar(window: Window, isLightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController is null until the decor view exists, so both calls silently do
            // nothing then.
            window.insetsController?.hide(WindowInsets.Type.navigationBars())
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.setDecorFitsSystemWindows(false)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Before API 30 this also hides the status bar and keeps layout stable while bars
            // toggle.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.statusBarColor = Color.TRANSPARENT
        }
        // Runs on every API level, after the branches, so icon appearance follows isLightStatusBar
        // either way.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = isLightStatusBar
        }
    }
}
