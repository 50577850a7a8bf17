package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

private const val RESULT_HUB = "com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity"

/**
 * Goes on from a tool's result to the result hub (the all-feature screen), closing this screen
 * when closeCurrent is set. Where the app has no hub registered, the user stays on the result.
 */
fun Activity.navigateTo(flags: Int, options: Bundle?, closeCurrent: Boolean, showInterstitial: Boolean, onOpened: () -> Unit) {
    val intent = Intent().setClassName(this, RESULT_HUB).addFlags(flags)
    if (packageManager.resolveActivity(intent, 0) == null) return
    startActivity(intent, options)
    onOpened()
    if (closeCurrent) finish()
}
