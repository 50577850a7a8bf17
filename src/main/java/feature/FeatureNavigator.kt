package feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import category.BeautyCategory
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import style.StyleModel

/**
 * Opens a feature's screen for an image (implemented by app.di2.FeatureLauncher, bound in Koin).
 * createIntent builds the step before: the photo picker for that feature.
 */
interface FeatureNavigator {
    fun openFeature(activity: Activity, subFeature: BeautyCategory, image: String)

    fun openFeatureForNewImage(activity: Activity, subFeature: BeautyCategory, newImage: String)

    companion object {
        // The picker reads its extras under these names, so both sides must use the same strings.
        const val KEY_OPEN_FEATURE = "KEY_OPEN_FEATURE"
        const val KEY_FEATURE_NAME = "KEY_FEATURE_NAME"
        const val RE_FETCH_DATA = "RE_FETCH_DATA"

        /** The photo picker (PickPhotoActivity.getIntent): [featureName] is the feature it logs under ("all" from the hub). */
        fun pickPhotoIntent(context: Context, clearTop: Boolean, reFetch: Boolean, featureName: String): Intent =
            Intent(context, PickPhotoActivity::class.java)
                .putExtra(RE_FETCH_DATA, reFetch)
                .putExtra(KEY_FEATURE_NAME, featureName)
                .apply { if (clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }

        /**
         * The picker intent: clearTop brings an open picker to the front instead of stacking a
         * second one, reFetch makes it reload the gallery (read in onNewIntent).
         */
        fun createIntent(context: Context, clearTop: Boolean, feature: BeautyCategory, reFetch: Boolean): Intent =
            pickPhotoIntent(context, clearTop, reFetch, feature.name.lowercase())
                .putExtra(KEY_OPEN_FEATURE, feature as android.os.Parcelable)

        // Routes by the style's category, so BEAUTY and ENHANCE open the same picker. The logged
        // name is category.name lowercased: HAIR_STYLE logs "ai_hair", not "hair".
        fun createIntent(context: Context, clearTop: Boolean, style: StyleModel, reFetch: Boolean): Intent =
            createIntent(context, clearTop, style.category, reFetch)
    }
}
