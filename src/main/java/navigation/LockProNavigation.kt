package navigation

import android.app.Activity
import android.content.Intent
import com.elrino.billing.ui.VslBillingActivity
import router.AppNavigator

/** Opens the full-screen paywall ("lock pro") for a premium style; source is the style name. */
fun AppNavigator.navigateToLockProFullScreenFromActivity(activity: Activity, flags: Int, source: String, onOpened: () -> Unit) {
    // The caller's flags are added unchanged.
    activity.startActivity(Intent(activity, VslBillingActivity::class.java).addFlags(flags).putExtra("source", source))
    // Runs right after the start request, not when the paywall appears or closes.
    onOpened()
}
