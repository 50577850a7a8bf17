package com.elrino.beautify.core.utils.extensions

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elrino.beautify.core.ui.base.TypeInsets

/** Lets the content draw into the display cutout (API 28+). */
fun Activity.displayCutout() {
    // Below API 28 nothing is set and cutouts keep the system default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** Hides the chosen bars (they come back transiently on a swipe) and sets the status bar icon tone. */
fun Activity.hideSystemBar(hideStatusBar: Boolean, hideNavigationBar: Boolean, isLightStatusBar: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Set before hiding so that a swipe brings the bars back only transiently.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (hideStatusBar) hide(WindowInsetsCompat.Type.statusBars())
        if (hideNavigationBar) hide(WindowInsetsCompat.Type.navigationBars())
        // Applied even when no bar is hidden; true gives dark icons for a light background.
        isAppearanceLightStatusBars = isLightStatusBar
    }
}

/** Pads the view by the insets of the chosen bars; the insets are passed on unconsumed. */
fun View.insetPaddingSystemBar(type: TypeInsets) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(
            when (type) {
                TypeInsets.StatusBar -> WindowInsetsCompat.Type.statusBars()
                TypeInsets.NavigationBar -> WindowInsetsCompat.Type.navigationBars()
                TypeInsets.SystemBar -> WindowInsetsCompat.Type.systemBars()
            }
        )
        // Overwrites any padding from the layout on every insets pass.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed so children still get the same insets and may pad again.
        insets
    }
}

/** Colours the status bar with a colour resource. */
fun Activity.setStatusBarColor(@androidx.annotation.ColorRes color: Int) {
    // statusBarColor is deprecated on newer APIs and can be ignored when drawing edge to edge.
    @Suppress("DEPRECATION")
    window.statusBarColor = getColor(color)
}
