/*
 * Handles callbacks from the expand (outpainting) screen: each one records analytics, and approve,
 * back navigation and failure hand control back to the all-feature screen. Approve puts the
 * generated image path into ImageManager before opening that screen, so the next step starts from
 * the result. Back navigation and failure reopen the all-feature screen only when
 * FeatureConfig.currentFeatureNameChoose is not KEY_FEATURE_OPEN_ALL. The download start time is
 * set just before each open.
 */
package com.elrino.perfectme.utils.setupexpand.config

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.expand.api.config.VslExpandActionConfig
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import java.lang.ref.WeakReference

class ExpandActionConfig : VslExpandActionConfig {
    override fun actionAfterApprove(
        pathImageAfterGen: String?,
        pathOriginal: String,
        weakActivity: WeakReference<Activity>,
        styleList: String?,
        sdkVersion: String,
    ) {
        // Feature usage is recorded before the weak reference is checked, so it is counted even if
        // the activity has already been collected.
        AnalyticsManager.addListFeatureUsed("outpainting")
        weakActivity.get()?.run {
            AnalyticsManager.trackAllFeatureFromStyle()
            AnalyticsManager.trackApplyClickFromStyle(
                value = "outpainting",
            )
            AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
            // A null result path leaves the current image unchanged, and a null styleList is
            // passed on as an empty string.
            pathImageAfterGen?.let {
                ImageManager.currentImage = it
            }
            VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
                this,
                flag = 0,
                styleList = styleList.orEmpty()
            )
        }
    }

    override fun backNavigationClick(
        pathOriginal: String,
        weakActivity: WeakReference<Activity>
    ) {
        weakActivity.get()?.run {
            if (pathOriginal != null) {
                AnalyticsManager.trackAllFeatureFromStyle()
                AnalyticsManager.trackBackFromStyle("outpainting")
                // With KEY_FEATURE_OPEN_ALL, no screen is opened and only finish() runs.
                if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"){
                    AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                    // CLEAR_TOP with SINGLE_TOP reuses an all-feature activity already in the task
                    // and clears the activities above it, instead of stacking a new copy.
                    VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
                    this,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )}
                this.finish()
            }
        }
    }

    override fun logGenerateResult(
        status: String,
        failReason: String?,
        timeToAction: Long,
        style: String
    ) {
        // The option is empty for expand. time_to_solution is the duration EventTimeTracker
        // reports for the generate_result key at the moment of logging.
        Analytics.track(
            "generate_result",
            "feature_name" to "outpainting",
            "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
            "option" to "",
            "style" to style,
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            "time_to_solution" to EventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate_result")
        )
    }

    override fun onBackClick() {
        AnalyticsManager.trackBackClickFromStyle()
    }

    override fun onExpandGenClick(
        screen: String,
        style: String
    ) {
        AnalyticsManager.addListStyleUsed(style)
        AnalyticsManager.trackGenClick(screen)
        AnalyticsManager.trackChooseStyle("", style, screen)
    }

    /**
     * This does not finish the activity, and it ignores both image paths.
     */
    override fun onFailure(activity: Activity, originImage: String, imagePath: String?) {
        if (FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"){
            AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
            VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(
            activity,
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        }
    }
}
