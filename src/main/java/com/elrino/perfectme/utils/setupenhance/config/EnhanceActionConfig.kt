/*
 * Answers the enhance module's user-action callbacks by logging analytics and sending the user
 * back to the all-feature screen. The back, failure and approve paths follow one pattern: record a
 * download start time, then open the all-feature activity through VslBeautyFullEntry. Back and
 * failure reopen that screen only when FeatureConfig.currentFeatureNameChoose is not
 * "KEY_FEATURE_OPEN_ALL". Approve reopens it whenever the activity is still alive, and it first
 * stores the generated image path in ImageManager.currentImage.
 */
package com.elrino.perfectme.utils.setupenhance.config

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.enhance.api.config.VslEnhanceActionConfig
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import java.lang.ref.WeakReference

class EnhanceActionConfig : VslEnhanceActionConfig{
    override fun backNavigationClick(
        pathOriginal: String?,
        weakActivity: WeakReference<Activity>?
    ) {
        // The activity is held weakly, so it may already be gone. If it is gone, or no original
        // path is given, nothing is tracked and nothing is closed.
        val mainActivity = weakActivity?.get()
        if (mainActivity != null && pathOriginal != null) {
            AnalyticsManager.trackAllFeatureFromStyle()
            AnalyticsManager.trackBackFromStyle("enhance")

            // This check is true when the user did not come in through the open-all entry. In that
            // case the all-feature screen is opened with CLEAR_TOP and SINGLE_TOP, which reuse an
            // existing instance and clear activities above it instead of stacking a new copy.
            val isNotFromAllFeature =
                FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"

            if (isNotFromAllFeature) {
                AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                VslBeautyFullEntry.getAllFeatureApi()
                    .openAllFeatureActivity(
                        mainActivity,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
            }
            // The screen is finished in both branches, so it always closes once the null checks
            // pass.
            mainActivity.finish()
        }
    }

    override fun onBackClick() {
        AnalyticsManager.trackBackClickFromStyle()
    }


    override fun onGenEnhanceClick(screen: String?) {
        AnalyticsManager.addListStyleUsed("enhance")
        AnalyticsManager.trackGenClick(
            screen.orEmpty()
        )

        // Style and option are sent as empty strings and only the screen varies; a null screen
        // becomes an empty string.
        AnalyticsManager.trackChooseStyle(
            "",
            "",
            screen.orEmpty()
        )
    }

    override fun actionAfterApprove(
        pathImageAfterGen: String?,
        pathOriginal: String?,
        weakActivity: WeakReference<Activity>?,
        feature: String?,
        optionType: String?,
        styleList: String?,
        sdkVersion: String?
    ) {
        AnalyticsManager.addListFeatureUsed(
            "enhance"
        )
        val mainActivity = weakActivity?.get()
        if (mainActivity != null) {
            AnalyticsManager.trackAllFeatureFromStyle()
            AnalyticsManager.trackApplyClickFromStyle(
                "enhance"
            )

            AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
            // A null generated path leaves the previous ImageManager.currentImage in place, so the
            // all-feature screen then shows the older image.
            pathImageAfterGen?.let {
                ImageManager.currentImage = it
            }
            // Unlike the back path, this passes 0 (no intent flags) and forwards the style list,
            // with null turned into an empty string.
            VslBeautyFullEntry.getAllFeatureApi()
                .openAllFeatureActivity(mainActivity, 0, styleList.orEmpty())
        }
    }


    override fun onFailure(activity: Activity?, originImage: String?, imagePath: String?) {
        val isNotFromAllFeature =
            FeatureConfig.currentFeatureNameChoose != "KEY_FEATURE_OPEN_ALL"
        // The failed activity is not finished here; the all-feature screen is opened only for a
        // non-null activity when the user did not enter from open-all.
        if (isNotFromAllFeature && activity != null) {
            AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
            VslBeautyFullEntry.getAllFeatureApi()
                .openAllFeatureActivity(
                    activity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        }
    }

    override fun logGenerateResult(
        status: String?,
        failReason: String?,
        timeToAction: Long
    ) {
        // time_to_solution is read from EventTimeTracker under the same "generate_result" event
        // name.
        Analytics.track(
            eventName = "generate_result",
            "feature_name" to "enhance",
            "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
            "option" to "",
            "style" to "enhance",
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            "time_to_solution" to EventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate_result")
        )
    }
}
