package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity

/**
 * Goes on from a tool's result to the result hub (the all-feature screen), closing this screen
 * when closeCurrent is set.
 */
fun Activity.navigateTo(flags: Int, options: Bundle?, closeCurrent: Boolean, showInterstitial: Boolean, onOpened: () -> Unit) {
    startActivity(Intent(this, AllFeatureActivity::class.java).addFlags(flags), options)
    onOpened()
    // finish comes after startActivity and onOpened, so the hub is started before this screen goes
    // away.
    if (closeCurrent) finish()
}
