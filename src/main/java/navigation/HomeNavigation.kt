package navigation

import android.app.Activity
import android.content.Intent
import com.elrino.perfectme.ui.screen.home.HomeActivity
import java.lang.ref.WeakReference

/** Closes the screen and brings the existing home screen back to the top. */
fun backToHome(ref: WeakReference<out Activity>) {
    // If the activity is already gone, nothing happens.
    val activity = ref.get() ?: return
    // CLEAR_TOP with SINGLE_TOP reuses the existing home and closes the screens above it, instead
    // of creating a second home.
    activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    activity.finish()
}
