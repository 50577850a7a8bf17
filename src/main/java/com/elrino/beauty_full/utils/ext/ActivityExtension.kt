/*
 * Hides the chosen system bars of an activity's window while letting a swipe bring them back. It
 * also sets the look of the status bar icons and gives the status bar a white background.
 */
package com.elrino.beauty_full.utils.ext

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.hideSystemBar(
    hideStatusBar: Boolean = false,
    hideNavigationBar: Boolean = true,
    isLightStatusBar: Boolean = true
) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    // With this behavior, hidden bars reappear for a moment after a swipe from the screen edge and
    // then hide again.
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    if (hideStatusBar) windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    if (hideNavigationBar) windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

    // A value of true draws dark status bar icons, which suits the white bar set below.
    windowInsetsController.isAppearanceLightStatusBars = isLightStatusBar
    // Status bar background is always white
    window.statusBarColor = Color.WHITE
}
