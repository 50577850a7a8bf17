/*
 * Builds the app's named analytics events and sends them through Analytics, each with a
 * feature_name and an sdk_version and usually a source or screen tag. Most methods read the
 * current feature name from SharedPreferences, so it survives restarts, while a few report an
 * argument or the collected sets instead. Three lowercase sets gather the features, options and
 * styles used, and trackDownload and trackingShare join these sets into pipe-separated lists.
 * Callers clear the sets with resetLists and call setStartTimeTrackDownLoad before trackDownload
 * so that its elapsed time is measured from that start.
 */
package com.elrino.perfectme.utils.analytics

import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.common.data.sharedpref.SharedPref
import org.koin.java.KoinJavaComponent

object AnalyticsManager {
    /**
     * The same key names the SharedPreferences entry and the event parameter, so the stored
     * feature name and the reported one share one string.
     */
    const val KEY_FEATURE_NAME = "feature_name"
    /**
     * This is read once, when the object is first touched, so VslBeautyFullEntry must answer
     * getCommonApi by then, and later changes are not seen.
     */
    val sdkVersion = VslBeautyFullEntry.getCommonApi().sdkVersion
    /**
     * Holds epoch milliseconds from setStartTimeTrackDownLoad and stays 0 until set, in which case
     * trackDownload reports the whole current epoch time.
     */
    private var startTimeTrackDownLoad = 0L
    /**
     * Koin resolves this on first use of mFeatureName rather than at object creation, so Koin must
     * be started before the feature name is read or written.
     */
    private val sharedPref: SharedPref by KoinJavaComponent.inject(SharedPref::class.java)

    /**
     * Lowercasing before insertion makes "Hair" and "hair" one entry, and the set keeps
     * first-insertion order, so adding Hair, hair and Eyes later joins as hair|eyes.
     */
    fun addListFeatureUsed(feature: String) {
        listFeatureUsed.add(feature.lowercase())
    }

    fun addListOptionUsed(option: String) {
        listOptionUsed.add(option.lowercase())
    }

    fun addListStyleUsed(style: String) {
        listStyleUsed.add(style.lowercase())
    }

    /**
     * Every access goes to SharedPreferences with no caching. The getter returns the default when
     * nothing was stored, and the setter's apply() updates memory at once while writing to disk in
     * the background.
     */
    var mFeatureName: String?
        get() = sharedPref.getSharePref().getString(KEY_FEATURE_NAME, "")
        set(value) {
            sharedPref.getSharePref().edit().putString(KEY_FEATURE_NAME, value).apply()
        }

    /**
     * Nothing else empties the sets, so without this call trackDownload and trackingShare keep
     * reporting everything used since the object was created.
     */
    fun resetLists() {
        listFeatureUsed.clear()
        listOptionUsed.clear()
        listStyleUsed.clear()
    }

    /**
     * Every later call that reads mFeatureName reports this value until it is set again.
     */
    fun setFeatureName(featureName: String) {
        mFeatureName = featureName
    }

    /**
     * Expects epoch milliseconds, because trackDownload subtracts it from
     * System.currentTimeMillis(): storing 1000 and downloading at 4500 gives time_to_action 3500.
     */
    fun setStartTimeTrackDownLoad(startTime: Long) {
        startTimeTrackDownLoad = startTime
    }

    /**
     * The four all_feature_view methods differ only in the source value, and feature_name is read
     * fresh from preferences at each call.
     */
    fun trackAllFeatureFromOption() {
        Analytics.track(
            eventName = "all_feature_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "option"
            )
        )
    }

    fun trackAllFeatureFromPhotoPick() {
        Analytics.track(
            eventName = "all_feature_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "select_photo"
            )
        )
    }

    fun trackAllFeatureFromShare() {
        Analytics.track(
            eventName = "all_feature_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "share"
            )
        )
    }

    fun trackAllFeatureFromStyle() {
        Analytics.track(
            eventName = "all_feature_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "style"
            )
        )
    }

    /**
     * Reports the argument as feature_name in place of the stored one, with screen fixed to style.
     */
    fun trackApplyClickFromStyle(value: String) {
        Analytics.track(
            eventName = "apply_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to value,
                "sdk_version" to sdkVersion,
                "screen" to "style"
            )
        )
    }

    /**
     * In this object, click events tag where they happened with the screen key, while view and
     * back events use source.
     */
    fun trackBackClickFromAllFeature() {
        Analytics.track(
            eventName = "back_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "all_feature"
            )
        )
    }

    fun trackBackClickFromOption() {
        Analytics.track(
            eventName = "back_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "option"
            )
        )
    }

    fun trackBackClickFromSelectPhoto() {
        Analytics.track(
            eventName = "back_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "select_photo"
            )
        )
    }

    fun trackBackClickFromShare() {
        Analytics.track(
            eventName = "back_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "share"
            )
        )
    }

    fun trackBackClickFromStyle() {
        Analytics.track(
            eventName = "back_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "style"
            )
        )
    }

    fun trackBackFromAllFeature() {
        Analytics.track(
            eventName = "back",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "all_feature"
            )
        )
    }

    fun trackBackFromOption() {
        Analytics.track(
            eventName = "back",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "option"
            )
        )
    }

    fun trackBackFromSelectPhoto(value: String) {
        Analytics.track(
            eventName = "back",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "select_photo"
            )
        )
    }

    fun trackBackFromShare() {
        Analytics.track(
            eventName = "back",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "share"
            )
        )
    }

    fun trackBackFromStyle(value: String) {
        Analytics.track(
            eventName = "back",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "style"
            )
        )
    }

    /**
     * feature_name, option and style all come from the arguments and not from the collected sets,
     * and time_to_action is whatever EventTimeTracker reports for the choose_style key.
     */
    fun trackChooseStyle(option: String, style: String, featureName: String) {
        Analytics.track(
            eventName = "choose_style",
            params = hashMapOf(
                KEY_FEATURE_NAME to featureName,
                "style" to style,
                "option" to option,
                "time_to_action" to EventTimeTracker.getInstance()
                    .calculateEventDurationInMillis("choose_style"),
                "sdk_version" to "1.0.0-alpha01"
            )
        )
    }

    /**
     * These are the shared state that trackDownload and trackingShare read. They are declared
     * after some methods but are initialized with the object's other properties.
     */
    private val listFeatureUsed = mutableSetOf<String>()
    private val listOptionUsed = mutableSetOf<String>()
    private val listStyleUsed = mutableSetOf<String>()
    /**
     * Reads the three sets without clearing them, so with nothing collected each list parameter is
     * empty.
     */
    fun trackDownload() {
        val featureList = listFeatureUsed.joinToString("|")
        val optionList = listOptionUsed.joinToString("|")
        val styleList = listStyleUsed.joinToString("|")
        Analytics.track(
            eventName = "download",
            params = hashMapOf(
                KEY_FEATURE_NAME to featureList,
                "sdk_version" to sdkVersion,
                "option" to optionList,
                "style" to styleList,
                "time_to_action" to System.currentTimeMillis() - startTimeTrackDownLoad
            )
        )
    }

    /**
     * Reads the stored feature name, not the collected set that trackDownload reports.
     */
    fun trackDownloadClickFromAllFeature() {
        Analytics.track(
            eventName = "download_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "all_feature"
            )
        )
    }

    fun trackDownloadClickFromOption() {
        Analytics.track(
            eventName = "download_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "option"
            )
        )
    }

    fun trackGenClick(screen: String) {
        Analytics.track(
            eventName = "gen_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to screen,
                "sdk_version" to sdkVersion,
                "screen" to "style"
            )
        )
    }

    fun trackNextClickFromSelectPhoto() {
        Analytics.track(
            eventName = "next_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "select_photo"
            )
        )
    }

    fun trackOptionViewFromAllFeature() {
        Analytics.track(
            eventName = "option_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "all_feature"
            )
        )
    }

    fun trackOptionViewFromHome() {
        Analytics.track(
            eventName = "option_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "home"
            )
        )
    }

    fun trackOptionViewFromStyle() {
        Analytics.track(
            eventName = "option_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "style"
            )
        )
    }

    fun trackPhotoPickFromAllFeature() {
        Analytics.track(
            eventName = "select_photo_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "all_feature"
            )
        )
    }

    /**
     * Unlike trackPhotoPickFromAllFeature, this takes the feature name as an argument instead of
     * reading the stored one.
     */
    fun trackPhotoPickFromHome(value: String) {
        Analytics.track(
            eventName = "select_photo_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to value,
                "sdk_version" to sdkVersion,
                "source" to "home"
            )
        )
    }

    fun trackShareClickFromAllFeature() {
        Analytics.track(
            eventName = "share_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "all_feature"
            )
        )
    }

    fun trackShareClickFromOption() {
        Analytics.track(
            eventName = "share_click",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "screen" to "option"
            )
        )
    }

    fun trackShareFromAllFeature() {
        Analytics.track(
            eventName = "share_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "all_feature"
            )
        )
    }

    fun trackShareViewFromOption() {
        Analytics.track(
            eventName = "share_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to "option"
            )
        )
    }

    /**
     * The caller supplies source here, unlike the view methods above, where source is fixed.
     */
    fun trackStyleView(source: String) {
        Analytics.track(
            eventName = "style_view",
            params = hashMapOf(
                KEY_FEATURE_NAME to mFeatureName,
                "sdk_version" to sdkVersion,
                "source" to source,
                "option_name" to ""
            )
        )
    }

    /**
     * The sdkVersion parameter shadows the object's property, so the caller's value is reported.
     * timeStart takes the place startTimeTrackDownLoad has in trackDownload, so timeStart 2000 and
     * now 2600 give 600. The three sets are shared with trackDownload and left unchanged here.
     */
    fun trackingShare(sdkVersion: String, timeStart: Long, shareTo: String) {
        val featureList = listFeatureUsed.joinToString("|")
        val optionList = listOptionUsed.joinToString("|")
        val styleList = listStyleUsed.joinToString("|")
        Analytics.track(
            "share",
            hashMapOf(
                KEY_FEATURE_NAME to featureList,
                "sdk_version" to sdkVersion,
                "option" to optionList,
                "style" to styleList,
                "time_to_action" to System.currentTimeMillis() - timeStart,
                "share_to" to shareTo
            )
        )
    }
}
