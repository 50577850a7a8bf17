package navigation

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/** Closes the screen and brings the app's launch (home) screen back to the top. */
fun backToHome(ref: WeakReference<out Activity>) {
    val activity = ref.get() ?: return
    activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        ?.let { activity.startActivity(it) }
    activity.finish()
}
