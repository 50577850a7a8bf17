/*
 * Tracks a user's path through the photo feature flow and reports each screen action as an
 * analytics event through EventLogger. Most log methods read the current feature name from the
 * feature_session preferences and add a source or screen tag. Feature, option and style picks
 * build up in insertion-ordered sets. logDownload sends them joined by "|" together with the
 * elapsed time, and resetFeature clears them. The object needs Koin's global context to hold the
 * Application.
 */
package app.analytics5

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

object FeatureTracker {

    /**
     * Reaches Koin's global context as soon as the object is first touched, before any field below
     * is used.
     */
    init {
        GlobalContext.get()
    }

    val sdkVersion = "1.3.1-alpha08"

    /** The feature session that app.helper.ActivityHelper keeps ("feature_name"). */
    private val featureStore: Lazy<SharedPreferences> =
        lazy { GlobalContext.get().get<Application>().getSharedPreferences("feature_session", Context.MODE_PRIVATE) }

    private val selectedFeatures = LinkedHashSet<String>()
    /**
     * Callers fill this set directly; nothing in this object adds to it.
     */
    val selectedOptions = LinkedHashSet<String>()
    /**
     * Epoch milliseconds set by callers. logDownload subtracts it from the current time, so while
     * it is 0 the reported time equals the whole current epoch value.
     */
    var startTime = 0L

    /** Back out of the feature flow: the picks and the timer start over. */
    fun resetFeature() {
        selectedFeatures.clear()
        selectedOptions.clear()
        selectedStyles.clear()
        startTime = 0L
    }

    /**
     * Lowercasing merges picks that differ only in case: adding Hair and then hair keeps one
     * entry. joinFeatures then gives hair, or hair|outfit after Outfit is added.
     */
    fun addFeature(feature: String) {
        selectedFeatures.add(feature.lowercase())
    }

    fun joinFeatures(): String =
        selectedFeatures.joinToString("|")


    fun logSelectPhotoView() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "all_feature",
                "sdk_version" to sdkVersion
            ),
            "select_photo_view"
        )
    }

    fun logNextClick() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "screen" to "select_photo",
                "sdk_version" to sdkVersion
            ),
            "next_click"
        )
    }

    /**
     * Unlike most log methods, this one takes the feature name from the argument instead of the
     * stored session.
     */
    fun logGenClick(screen: String) {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to screen,
                "screen" to "style",
                "sdk_version" to sdkVersion
            ),
            "gen_click"
        )
    }

    fun logAllFeatureShare() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "share",
                "sdk_version" to sdkVersion
            ),
            "all_feature_view"
        )
    }

    private val selectedStyles = LinkedHashSet<String>()

    fun addStyle(style: String) {
        selectedStyles.add(style.lowercase())
    }

    fun joinStyles(): String =
        selectedStyles.joinToString("|")

    /**
     * option_name is always sent as an empty string.
     */
    fun logStyleView(source: String) {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to source,
                "sdk_version" to sdkVersion,
                "option_name" to ""
            ),
            "style_view"
        )
    }

    fun logOptionView() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "style",
                "sdk_version" to sdkVersion,
            ),
            "option_view"
        )
    }

    /**
     * Like logGenClick, this takes the feature name from the argument.
     */
    fun logApplyClick(value: String) {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to value,
                "screen" to "style",
                "sdk_version" to sdkVersion
            ),
            "apply_click"
        )
    }

    /**
     * time_to_action is the milliseconds since TimingTracker last marked choose_style; if it was
     * never marked, the count starts from 0 and equals the current epoch time. Only the style is
     * lowercased here.
     */
    fun logChooseStyle(option: String, style: String, featureName: String) {
        val timeToAction = TimingTracker.getInstance().getElapsedTime("choose_style")
        EventLogger.logEventWithParams(
            hashMapOf(
                "style" to style.lowercase(),
                "option" to option,
                "feature_name" to featureName,
                "time_to_action" to timeToAction,
                "sdk_version" to "1.3.1-alpha08"
            ),
            "choose_style"
        )
    }

    fun logShareViewAll() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "all_feature",
                "sdk_version" to sdkVersion
            ),
            "share_view"
        )
    }

    /**
     * Returns an empty string when no feature_name has been stored.
     */
    fun getFeatureName(): String? {
        return featureStore.value.getString("feature_name", "")
    }

    fun logShareViewOption() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "option",
                "sdk_version" to sdkVersion
            ),
            "share_view"
        )
    }

    /**
     * The back events differ only by their source: all_feature, style or share.
     */
    fun logBackToAllFeature() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "all_feature",
                "sdk_version" to sdkVersion
            ),
            "back"
        )
    }

    fun logBackFromStyle() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "style",
                "sdk_version" to sdkVersion
            ),
            "back"
        )
    }

    fun logBackClick() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "screen" to "style",
                "sdk_version" to sdkVersion
            ),
            "back_click"
        )
    }

    fun logBackFromShare() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "share",
                "sdk_version" to sdkVersion
            ),
            "back"
        )
    }

    /**
     * Unlike the other events, this reports the accumulated picks rather than the session feature
     * name, for example feature_name hair|outfit. time_to_action is measured from startTime.
     */
    fun logDownload() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to selectedFeatures.joinToString("|"),
                "option" to selectedOptions.joinToString("|"),
                "style" to selectedStyles.joinToString("|"),
                "time_to_action" to (System.currentTimeMillis() - startTime),
                "sdk_version" to sdkVersion
            ),
            "download"
        )
    }

    fun logAllFeatureStyle() {
        EventLogger.logEventWithParams(
            hashMapOf(
                "feature_name" to getFeatureName(),
                "source" to "style",
                "sdk_version" to sdkVersion
            ),
            "all_feature_view"
        )
    }
}
