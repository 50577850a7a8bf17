/*
 * Handles callbacks from the beauty-full all-feature screen: back and navigation-back return to
 * the photo picker, download and share open the share screen, and a feature tap opens the matching
 * module. Each override calls super first, then logs analytics through AnalyticsManager, Analytics
 * and EventTimeTracker, then navigates. The SharedPref passed in is read only to get the fitting
 * module's language.
 */
package com.elrino.perfectme.utils.all_feature.config

import android.app.Activity
import android.widget.Toast

import com.elrino.beautify.template2.BeautyApiV2
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.api.config.callback.VslBeautyFullBaseAllFeatureAction
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.common.R
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.enhance.VslModuleEnhanceEntry
import com.elrino.expand.VslModuleExpandEntry
import com.elrino.fitting.EntryPointArg
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.ui.edit.EditFittingArg
import feature.FeatureNavigator
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.AnalyticsManager
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import com.elrino.removeobject.VslModuleRemoveObjectEntry
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.model.TypeFeatureClothes

class AllFeatureAction(private val sharedPref: SharedPref) :
    VslBeautyFullBaseAllFeatureAction() {

    /**
     * Maps the key in FeatureConfig.currentFeatureNameChoose to an analytics label, e.g.
     * KEY_FEATURE_OPEN_OUT_PAINTING gives outpainting; any other key gives an empty string.
     */
    private fun getFeatureName(): String {
        return when (FeatureConfig.currentFeatureNameChoose) {
            "KEY_FEATURE_OPEN_OUT_PAINTING" -> {
                "outpainting"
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

    /**
     * On system back, logs the photo-pick and back events, then starts the photo picker with all
     * as its last argument.
     */
    override fun onBackStack(activity: Activity) {
        super.onBackStack(activity)
        AnalyticsManager.trackPhotoPickFromAllFeature()
        AnalyticsManager.trackBackFromAllFeature()
        activity.startActivity(FeatureNavigator.pickPhotoIntent(activity, false, true, "all"))
    }

    /**
     * The download-click and share events are logged on every call. The download event, the
     * success toast and the share screen (opened with index 0) follow only when image is non-null.
     */
    override fun onClickDownload(context: Activity, image: String?) {
        super.onClickDownload(context, image)
        AnalyticsManager.trackDownloadClickFromAllFeature()
        AnalyticsManager.trackShareFromAllFeature()
        if (image != null) {
            AnalyticsManager.trackDownload()
            Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show()
            VslBeautyFullEntry.getShareApi().openShareActivity(context, image, 0)
        }
    }

    /**
     * Toolbar back follows the same flow as onBackStack and also logs a back-click event. The
     * picker is started with an empty last argument instead of all.
     */
    override fun onClickNavigationBack(activity: Activity) {
        super.onClickNavigationBack(activity)
        AnalyticsManager.trackPhotoPickFromAllFeature()
        AnalyticsManager.trackBackFromAllFeature()
        AnalyticsManager.trackBackClickFromAllFeature()
        activity.startActivity(FeatureNavigator.pickPhotoIntent(activity, false, true, ""))
    }

    /**
     * Logs the share and share-click events, then passes image to the share screen as given, with
     * index 0.
     */
    override fun onClickShare(context: Activity, image: String?) {
        super.onClickShare(context, image)
        AnalyticsManager.trackShareFromAllFeature()
        AnalyticsManager.trackShareClickFromAllFeature()
        VslBeautyFullEntry.getShareApi().openShareActivity(context, image, 0)
    }

    override fun onFeatureItemClick(
        activity: Activity,
        item: VslBeautyFullCategoryFeature,
        currentImage: String,
        timeToAction: Long
    ) {
        // Every item except BEAUTIFY logs a style view and starts the choose_style timer; BEAUTIFY
        // starts the choose_option timer in its own branch instead.
        super.onFeatureItemClick(activity, item, currentImage, timeToAction)
        if (item != VslBeautyFullCategoryFeature.BEAUTIFY) {
            AnalyticsManager.trackStyleView("all_feature")
            EventTimeTracker.getInstance().markEventStartTime("choose_style")
        }
        // Each branch logs choose_feature with a label, the SDK version and timeToAction, then
        // launches its module with currentImage. The labels match getFeatureName, e.g. AI_EXPAND
        // logs outpainting.
        when (item) {
            VslBeautyFullCategoryFeature.BEAUTIFY -> {
                EventTimeTracker.getInstance().markEventStartTime("choose_option")
                AnalyticsManager.trackOptionViewFromAllFeature()
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "beautify",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                // Only the beautify path records a download start time, taken just before the
                // editor is launched.
                AnalyticsManager.setStartTimeTrackDownLoad(System.currentTimeMillis())
                BeautyApiV2.launch(activity, currentImage)
            }

            VslBeautyFullCategoryFeature.OUT_FIT -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "outfit",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )

                // Outfit and hairstyle both open the clothes SDK and differ only by their
                // TypeFeatureClothes value.
                VslClothesConfig.openSdkClothes(
                    activity,
                    currentImage,
                    TypeFeatureClothes.OUTFIT
                )
            }

            VslBeautyFullCategoryFeature.AI_ENHANCE -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "enhance",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                VslModuleEnhanceEntry.api.openSdkEnhance(activity, currentImage)
            }

            VslBeautyFullCategoryFeature.AI_EXPAND -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "outpainting",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                VslModuleExpandEntry.getApi().openSdkExpand(activity, currentImage)
            }

            VslBeautyFullCategoryFeature.AI_REMOVE -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "remove",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                VslModuleRemoveObjectEntry.getApi().let {
                    it.openSdkRemoveObject(activity, currentImage)
                }
            }

            VslBeautyFullCategoryFeature.HAIRSTYLE -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "hair",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                VslClothesConfig.openSdkClothes(
                    activity,
                    currentImage,
                    TypeFeatureClothes.HAIR)
            }

            VslBeautyFullCategoryFeature.AI_FITTING -> {
                Analytics.track(
                    "choose_feature",
                    "feature_name" to "fitting",
                    "sdk_version" to VslBeautyFullEntry.getCommonApi().sdkVersion,
                    "time_to_action" to timeToAction
                )
                // Fitting receives the image as its origin path and the language from sharedPref.
                VslFittingModule.startEntryPoint(
                    activity,
                    EditFittingArg(pathImageOrigin = currentImage),
                    EntryPointArg(sharedPref.getLanguage())
                )
            }
        }
    }

}
