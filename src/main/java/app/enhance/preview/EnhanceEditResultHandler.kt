/*
 * Handles values delivered to EnhanceEditActivity through a (Any?) -> Unit callback, with the
 * constructor's kind choosing between two handlers. Kind 0 ignores its argument and applies the
 * current image. It picks the first result path, or the original path if there is none, caches the
 * decoded bitmap, logs the apply, opens the feature list when needed and closes the screen. Any
 * other kind, which LoadImageCoroutine passes to loadImage as kind 1, casts its argument to Bitmap
 * and shows it in both crop views.
 */
package app.enhance.preview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ads.reward.ImageCache
import app.analytics5.FeatureTracker
import app.binding.AppSupport
import app.modules.ModuleRegistry
import app.theme4.DefaultsProvider
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.beauty_full.databinding.VslEnhanceActivityEnhanceImagePreviewBinding
import features.FeatureNames
import java.lang.ref.WeakReference

// Result callback for EnhanceEditActivity; [kind] selects how the value is handled.
class EnhanceEditResultHandler(private val activity: EnhanceEditActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A result path wins over the original. With results ["a.jpg"] and pathFlow
                // "b.jpg", path is "a.jpg"; with empty results it is "b.jpg"; with both missing,
                // path is null and nothing happens.
                val path = if (activity.viewModel.resultFlowWrapper.resultHolder.results
                        .firstOrNull() != null) {
                    activity.viewModel.resultFlowWrapper.resultHolder.results
                        .firstOrNull() as String?
                } else {
                    activity.viewModel.pathFlow.value as String?
                }
                if (path != null) {
                    ModuleRegistry.getActionConfig()
                    val photoUri = activity.viewModel.pathFlow.value as String?
                    val weakActivity = WeakReference(activity)
                    val isSingleFeature = activity.isSingleFeature
                    FeatureTracker.addFeature("enhance")
                    // The handler still holds a strong reference to the activity in its field, so
                    // get() returns it here and this branch runs.
                    val currentActivity: Activity? = weakActivity.get()
                    if (currentActivity != null) {
                        FeatureTracker.logApplyClick("enhance")
                        FeatureTracker.featureStartTime = System.currentTimeMillis()
                        // decodeFile reads the whole file on the calling thread and returns null
                        // if it cannot decode, so the cached pair may carry a null bitmap.
                        ImageCache.setCurrentImage(Pair(path, BitmapFactory.decodeFile(path)))
                        // The feature screen opens only when this is not a single-feature session;
                        // the activity finishes in both cases.
                        if (!isSingleFeature) {
                            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                            FeatureNames.openFeature(
                                AppSupport.getPrimaryService(), currentActivity, 603979776, "", DefaultsProvider(20)
                            )
                        }
                        currentActivity.finish()
                    }
                }
            }
            else -> {
                // The cast throws ClassCastException for a non-Bitmap value, and a null value also
                // fails this non-null cast.
                val bitmap = value as Bitmap
                (activity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).cropView.setImageBitmap(bitmap)
                (activity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).cropViewOrigin.setImageBitmap(bitmap)
            }
        }
    }
}
