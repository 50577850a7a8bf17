/*
 * Handles the remove-object module's action callbacks. It records analytics for generate clicks,
 * results and back presses. On approval, back navigation or "explore more" it opens the beauty
 * module's all-feature screen. Each path that navigates first reads the Activity from the
 * WeakReference and does nothing if it has been collected. Before opening that screen the code
 * stamps a download start time in AnalyticsManager. On approval it also stores the generated image
 * path in ImageManager.currentImage.
 */
package com.elrino.perfectme.utils.setupremoveobject.config

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import com.elrino.removeobject.api.config.VslRemoveObjectActionConfig
import java.lang.ref.WeakReference

class RemoveObjectActionConfig : VslRemoveObjectActionConfig {
    override fun actionAfterApprove(
        pathImageAfterGen: String,
        pathOriginal: String,
        weakActivity: WeakReference<Activity>,
        option: String,
        style: String,
        sdkVersion: String,
        startTime: Long
    ) {
        // Runs before the Activity check, so the feature counts as used even when the Activity is
        // already gone.
        AnalyticsManager.addListFeatureUsed("remove")
        weakActivity.get()?.let { activity ->
            AnalyticsManager.trackAllFeatureFromStyle()
            AnalyticsManager.trackApplyClickFromStyle("remove")
            AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
            // Set before the all-feature screen opens, which here gets no intent flags (0) and the
            // style chosen in the module.
            ImageManager.currentImage = pathImageAfterGen
            VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(activity, 0, style)
        }
    }

    override fun backClick() {
        AnalyticsManager.trackBackClickFromStyle()
    }

    override fun backNavigationClick(
        pathOriginal: String,
        weakActivity: WeakReference<Activity>
    ) {
        weakActivity.get()?.let { activity ->
            pathOriginal?.let {
                AnalyticsManager.trackAllFeatureFromStyle()
                AnalyticsManager.trackBackFromStyle("remove")
                // If the current feature is "KEY_FEATURE_OPEN_ALL", no new all-feature screen is
                // opened. In every case this Activity finishes. CLEAR_TOP with SINGLE_TOP brings
                // an existing all-feature Activity in the task forward instead of stacking a new
                // one.
                if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL") {
                    AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                    VslBeautyFullEntry.getAllFeatureApi()
                        .openAllFeatureActivity(
                            activity,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                }
                activity.finish()
            }
        }
    }

    override fun logGenerateResult(
        status: String,
        failReason: String?,
        timeToAction: Long,
        style: String
    ) {
        // "option" is always sent empty and failed_reason may be null. time_to_solution is the
        // duration EventTimeTracker measured for the "generate_result" event.
        Analytics.track(
            "generate_result",
            "feature_name" to "remove",
            "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
            "option" to "",
            "style" to style,
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            "time_to_solution" to EventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate_result"),
        )
    }

    override fun onExploreMore(
        pathOriginal: String,
        weakActivity: WeakReference<Activity>
    ) {
        // Uses the same gate as back navigation, but this Activity is not finished, so it stays
        // below the all-feature screen.
        weakActivity.get()?.let { activity ->
            if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL") {
                AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                VslBeautyFullEntry.getAllFeatureApi()
                    .openAllFeatureActivity(
                        activity,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
            }
        }
    }

    override fun onGenRemoveClick(screen: String, style: String) {
        // The style is recorded as used before the click is tracked. The screen value also serves
        // as featureName and option is empty.
        AnalyticsManager.addListStyleUsed(style)
        AnalyticsManager.trackGenClick(screen)
        AnalyticsManager.trackChooseStyle(
            option = "",
            style = style,
            featureName = screen,
        )
    }
}
