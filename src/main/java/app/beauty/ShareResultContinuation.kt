/*
 * Saves the result image to the gallery through the view model, then reports the outcome. A
 * non-null path counts a download success, logs "share", prepares an interstitial, shows the
 * success message and calls the navigator's optional onImageSaved; a null path logs the same event
 * and shows the error message.
 */
package app.beauty

import analytics.AppAnalytics
import com.elrino.beauty_full.R
import com.facebook.appevents.j_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

class ShareResultContinuation (
    val activity: BeautyPreviewActivity,
    val fromSettings: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imagePath = activity.getViewModel().scanImageToGallery(activity)
        // yield throws if the activity's lifecycleScope was cancelled during the scan, so no
        // message or callback reaches a destroyed activity.
        yield()
        val tracker = AppAnalytics.tracker

        if (imagePath != null) {
            activity.getViewModel().incrementCountOptionDownloadSuccess(WeakReference(activity))
            tracker.getEventLogger().logEvent("share")
            activity.getViewModel().generateInterstitia()
            val message = activity.getString(R.string.vsl_beauty_save_image_success)
            j_2.r(activity, message)
            activity.getNavigator().onImageSaved?.invoke(imagePath, activity)
        } else {
            tracker.getEventLogger().logEvent("share")
            val message = activity.getString(R.string.vsl_beauty_save_image_error)
            j_2.r(activity, message)
        }
    }
}
