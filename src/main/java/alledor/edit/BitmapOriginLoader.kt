/*
 * Records an origin bitmap for the edit screen: its pixel width and height go into the view
 * model's imageSize, and the bitmap itself goes into the preview's bitmapOrigin.
 */
package alledor.edit

import android.graphics.Bitmap
import android.util.Size
import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.art.internal.ui.activity.VslArtActivity

internal class BitmapOriginLoader(
  private val activity: VslArtActivity
) {

  suspend fun invoke(bitmap: Bitmap) {
    var viewModel = activity.viewModel
    var size = Size(bitmap.getWidth(), bitmap.getHeight())
    viewModel.imageSize = size
    var binding = activity.binding as VslAlledorActivityEditBinding
    var imgPreview = binding.imgPreview
    imgPreview.bitmapOrigin = bitmap
  }
}
