/*
 * Stores the bitmap's width and height as the view model's bitmap size, then hands that same
 * bitmap to the preview view as its origin image.
 */
package app.elnonex

import android.graphics.Bitmap
import android.util.Size
import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBinding
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity

class ApplyOriginBitmapLambda(private val activity: VslElnoNexActivity) {
    suspend fun invoke(bitmap: Bitmap) {
        val activity = activity
        activity.viewModel.bitmapSize = Size(bitmap.width, bitmap.height)
        val binding = activity.binding as VslElnoNexActivityEditBinding
        binding.imgPreview.setBitmapOrigin(bitmap)
    }
}
