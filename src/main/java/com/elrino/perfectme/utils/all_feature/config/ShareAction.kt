/*
 * Handles callbacks from the beauty-full share screen as a single shared object. Back actions log
 * analytics and then either reopen the all-feature screen or just finish. Home returns to
 * HomeActivity, continue-editing reopens the photo picker, and share-target taps are logged.
 * FeatureConfig supplies the current feature key and start time read here.
 */
package com.elrino.perfectme.utils.all_feature.config

import android.app.Activity
import android.content.Intent

import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.api.config.callback.VslBeautyFullBaseShareAction
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.perfectme.ui.screen.home.HomeActivity
import feature.FeatureNavigator
import com.elrino.perfectme.utils.analytics.AnalyticsManager

object ShareAction : VslBeautyFullBaseShareAction() {

    /**
     * Maps FeatureConfig.currentFeatureNameChoose to an analytics label; unknown keys give an
     * empty string.
     */
    private fun getFeatureName(): String {
        return when (FeatureConfig.currentFeatureNameChoose) {
            "KEY_FEATURE_OPEN_OUT_PAINTING" -> {
                "outfit"
            }

            "KEY_FEATURE_OPEN_ENHANCE" -> {
                "enhance"
            }

            "KEY_FEATURE_OPEN_HAIR" -> {
                "hair"
            }

            "KEY_FEATURE_OPEN_FITTING" -> {
                "fitting"
            }

            "KEY_FEATURE_OPEN_BEAUTIFY" -> {
                "beautify"
            }

            "KEY_FEATURE_OPEN_ALL" -> {
                "all_feature"
            }

            "KEY_FEATURE_OPEN_OUTFIT" -> {
                "outfit"
            }

            "KEY_FEATURE_OPEN_REMOVE" -> {
                "remove"
            }

            else -> ""
        }
    }

    override fun onBackNavigation(activity: Activity, pathImage: String) {
        super.onBackNavigation(activity, pathImage)
        AnalyticsManager.trackAllFeatureFromShare()
        AnalyticsManager.trackBackFromShare()

        // The all-feature screen is reopened, with the SINGLE_TOP and CLEAR_TASK flags, only when
        // the flow began in beautify. For other features the activity just finishes and reveals
        // whatever is beneath it.
        val currentFeature = FeatureConfig.currentFeatureNameChoose
        if (currentFeature == "KEY_FEATURE_OPEN_BEAUTIFY") {
            VslBeautyFullEntry.getAllFeatureApi()
                .openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.finish()
    }

    /**
     * Unlike system back, the toolbar back always reopens the all-feature screen before finishing,
     * and it also logs a back-click event.
     */
    override fun onClickBtnBack(activity: Activity, pathImage: String) {
        super.onClickBtnBack(activity, pathImage)
        AnalyticsManager.trackAllFeatureFromShare()
        AnalyticsManager.trackBackFromShare()
        AnalyticsManager.trackBackClickFromShare()
        VslBeautyFullEntry.getAllFeatureApi()
            .openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.finish()
    }

    override fun onClickBtnHome(activity: Activity) {
        super.onClickBtnHome(activity)
        val intent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the stack and removes the
        // activities above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    override fun onEditContinue(activity: Activity) {
        super.onEditContinue(activity)
        activity.startActivity(FeatureNavigator.pickPhotoIntent(activity, false, true, "all"))
        activity.finish()
    }

    /**
     * Share-target taps are logged with the SDK version and FeatureConfig.currentStartTime, except
     * the Default item, which is skipped.
     */
    override fun onItemTypeShareClick(activity: Activity, itemType: String) {
        super.onItemTypeShareClick(activity, itemType)
        if (itemType != "Default") {
            AnalyticsManager.trackingShare(
                VslBeautyFullEntry.getCommonApi().sdkVersion,
                timeStart = FeatureConfig.currentStartTime,
                shareTo = itemType
            )
        }
    }
}
