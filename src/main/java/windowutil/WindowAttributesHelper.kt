package windowutil

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window set-up shared by the full-screen first-open screens. */
object WindowAttributesHelper {
    /** Lets content use the display cutout area on the short edges. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyDisplayCutout(attributes: WindowManager.LayoutParams) {
        // SHORT_EDGES lets content draw into a cutout on the short edges in both orientations.
        // This field exists from API 28.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /** Hides the navigation bar; a swipe shows it for a moment. */
    fun hideNavigationBar(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            // Unlike SystemBars.hide, only the navigation bar is hidden. The status bar stays.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
