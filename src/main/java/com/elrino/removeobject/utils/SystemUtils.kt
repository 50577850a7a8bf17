/*
 * Adjusts an Android window's system bars, using the WindowInsets API on Android 11 (R) and later
 * and the older systemUiVisibility and window flags below it. Each method stands alone, and the
 * status-bar icon appearance is set through WindowCompat after the version branch.
 */
package com.elrino.removeobject.utils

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
    /**
     * A null isLightStatusBar leaves the status-bar icon appearance unchanged.
     */
    fun hideSystemNavigationBar(window: Window, isLightStatusBar: Boolean? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Content is laid out clear of the system bars here, while setTransparentStatusBar
            // passes false.
            window.setDecorFitsSystemWindows(true)
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }

        isLightStatusBar?.let { isLightStatusBar ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                isLightStatusBar
        }
    }

    fun setTransparentStatusBar(window: Window, isLightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This branch also hides the navigation bar and shows it briefly on swipe; both calls
            // are skipped when insetsController is null.
            window.insetsController?.hide(WindowInsets.Type.navigationBars())
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.setDecorFitsSystemWindows(false)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status bar, so content shows
            // through the transparent colour.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.statusBarColor = Color.TRANSPARENT
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            isLightStatusBar
    }

    fun flagNoLimit(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
