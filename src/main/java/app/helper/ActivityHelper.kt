package app.helper

import android.app.Activity
import android.content.Context
import androidx.core.content.IntentCompat
import category.BeautyCategory
import feature.FeatureNavigator
import org.koin.core.context.GlobalContext

/**
 * Steps shared by the home and picker screens: the feature a picker was opened for is remembered
 * in "feature_session" and a picked photo is handed to the FeatureNavigator bound in Koin.
 */
object ActivityHelper {
    private const val PREFS = "feature_session"

    /** A fresh start of a host screen (home, gift): no feature is chosen yet. */
    fun setup(activity: Activity) {
        // Removed so a feature chosen in an earlier session is not read as the current one.
        prefs(activity).edit().remove("feature_name").apply()
    }

    fun currentFeature(activity: Activity): BeautyCategory =
        IntentCompat.getParcelableExtra(activity.intent, FeatureNavigator.KEY_OPEN_FEATURE, BeautyCategory::class.java)
            ?: BeautyCategory.ALL

    /** The picker was brought back with a new intent: remember the feature it carries now. */
    fun handleNewIntent(activity: Activity) {
        // Stored as the lowercase enum name, the same form topic() produces.
        prefs(activity).edit().putString("feature_name", currentFeature(activity).name.lowercase()).apply()
    }

    /**
     * Opens the picked image in the feature the picker was opened for. [originPath] is the file the
     * user picked, [path] the one to edit (the same file unless it was prepared); [from] is
     * IMAGE_FROM_GALLERY, IMAGE_FROM_CAMERA or IMAGE_FROM_SAMPLE.
     */
    fun showProcessPhotoScreen(activity: Activity, originPath: String, path: String, from: String) {
        val feature = currentFeature(activity)
        // Written before navigating, so the values are already in place when the feature opens.
        prefs(activity).edit().putString("origin_path", originPath).putString("image_from", from).apply()
        // The navigator is looked up in Koin at call time, and Koin throws when no
        // FeatureNavigator is bound.
        GlobalContext.get().get<FeatureNavigator>().openFeatureForNewImage(activity, feature, path)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
