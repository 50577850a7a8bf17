/*
 * Window helpers for an activity. One hides the chosen system bars through the insets controller,
 * lets a swipe bring them back for a moment, and sets the status-bar icon contrast. The other
 * resolves a colour resource onto the status bar.
 */
package com.elrino.fitting.extension

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.hideSystemBar(
    hideStatusBar: Boolean = false,
    hideNavigationBar: Boolean = true,
    isLightStatusBar: Boolean = true
) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (hideStatusBar) windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    if (hideNavigationBar) windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

    // A light appearance gives dark status-bar icons, and this is applied whether or not the
    // status bar was hidden.
    WindowCompat.getInsetsController(window, window.decorView)
        .setAppearanceLightStatusBars(isLightStatusBar)
}

fun Activity.setStatusBarColor(colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}
