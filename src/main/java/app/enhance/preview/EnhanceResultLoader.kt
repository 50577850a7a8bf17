/*
 * Shows the enhanced result on the edit screen once generation has finished. When the server was
 * reachable and a result path exists, it clears the view model's loading flags, closes the
 * progress dialog, shows the report and compare controls, raises the stored generation count and
 * loads the image into the crop view. Otherwise it closes the dialog and passes control to the
 * activity's failure handling.
 */
package app.enhance.preview

import Be.m_2
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.beauty.ScreenActionFunction
import app.image.target.ScaledBitmapTarget
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.Z1
import java.lang.ref.WeakReference

class EnhanceResultLoader(
    private val path: String?,
    private val activity: EnhanceEditActivity,
) {
    fun load() {
        // Both conditions must hold: an unreachable server or a null path goes to the failure
        // branch below.
        if (activity.viewModel.isServerUnreachable.get().not() && path != null) {
            activity.viewModel.isLoading = false
            activity.viewModel.isPending = false
            activity.dialogHelper?.dismiss()
            activity.binding.imgReport.isVisible = true
            activity.binding.imgCompare.isVisible = true
            Z1.t(activity.binding.imgReport, true)
            // This runs before the counter is raised below. It adds one to the stored count
            // itself, so it tests the same value that is written next.
            activity.viewModel.fakeImpressionGenerateAI(WeakReference(activity))

            val prefs = activity.viewModel.pref.sharePref
            // With no stored value, the first successful result writes 1.
            val genCount = prefs.getInt("count_enhance_gen", 0) + 1
            prefs.edit().putInt("count_enhance_gen", genCount).apply()

            val imageCrop = activity.binding.cropView
            val callback = ScreenActionFunction(activity, 9)
            // An empty path skips the image load, but the crop view is still shown and the
            // original view hidden below.
            if (path.isNotEmpty()) {
                // Use the view's size once laid out, otherwise fall back to the screen size
                val (screenWidth, screenHeight) = if (imageCrop.width > 0 && imageCrop.height > 0) {
                    imageCrop.width to imageCrop.height
                } else {
                    val displayMetrics = imageCrop.resources.displayMetrics
                    displayMetrics.widthPixels to displayMetrics.heightPixels
                }
                Glide.with(imageCrop)
                    .asBitmap()
                    .load(path)
                    .apply(
                        RequestOptions()
                            .set(m_2.g, m_2.c)
                            .override(screenWidth, screenHeight)    // Chỉ định kích thước đích, Glide lo phần còn lại
                            .encodeQuality(85)
                    )
                    .into(ScaledBitmapTarget(imageCrop, callback, 0))
            }
            activity.binding.cropView.isVisible = true
            activity.binding.cropViewOrigin.isInvisible = true
        } else {
            activity.dialogHelper?.dismiss()
            activity.handleGenerateFailure(false)
        }
    }
}
