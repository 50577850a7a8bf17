/*
 * Returns to AllFeatureActivity when a feature result arrives; the path and feature arguments are
 * not read. If the weakly held activity has already been collected, nothing happens.
 */
package app.ads.reward

import app.analytics5.FeatureTracker
import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.facebook.appevents.h_2
import app.ads.reward.FeatureResultHandler
import java.lang.ref.WeakReference

class FeatureResultHandlerImpl : FeatureResultHandler {
    override fun onFeatureResult(
        weakActivity: WeakReference<Activity>,
        pathOriginal: String,
        pathAfterGen: String,
        feature: String
    ) {
        weakActivity.get()?.let { act ->
            if (h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                FeatureTracker.startTime = System.currentTimeMillis()
            }
            // CLEAR_TOP with SINGLE_TOP reuses an AllFeatureActivity already in the task instead
            // of stacking a new one, and finish then removes the current screen.
            AllFeatureActivity.launchWithContext(
                act,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            act.finish()
        }
    }
}
