package app.clothes

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.perfectme.utils.all_feature.ImageManager
import java.lang.ref.WeakReference

/**
 * The app's side of the clothes editor (VslClothesBuilder.setActionConfig), as SetupFitting does it for
 * the try-on: Next makes the result the current image and opens the all-feature hub on it; back and
 * "explore more" return to the hub (unless the user came from it) and close the editor.
 */
object ClothesHost {
    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing hub and drops the screens above it, instead of
     * stacking a new hub.
     */
    private const val CLEAR_TOP = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

    fun next(activity: WeakReference<Activity>, result: String, origin: String, useCase: String, option: String, tag: String) {
        activity.get()?.let {
            // Set before the hub opens, so the hub works on the result rather than the old image.
            ImageManager.currentImage = result
            VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(it, CLEAR_TOP, tag)
        }
    }

    fun back(activity: WeakReference<Activity>, origin: String, option: String) {
        activity.get()?.let { backToHub(it) }
    }

    fun exploreMore(activity: WeakReference<Activity>, origin: String, result: String, useCase: String) {
        activity.get()?.let { backToHub(it) }
    }

    private fun backToHub(activity: Activity) {
        // A user who came from the hub reaches it again by finishing alone, so it is reopened only
        // for other entries.
        if (FeatureConfig.currentFeatureNameChoose != FeatureConfig.KEY_FEATURE_OPEN_ALL) {
            VslBeautyFullEntry.getAllFeatureApi().openAllFeatureActivity(activity, CLEAR_TOP)
        }
        // The editor closes in both cases.
        activity.finish()
    }
}
