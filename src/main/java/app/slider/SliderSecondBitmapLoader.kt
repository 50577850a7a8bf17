/*
 * Loads the image at a path, passing the empty-slider drawable, scales it through the slider and
 * sets it as afterImage.
 */
package app.slider

import app.image.ImageLoader
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.widget.SliderView

class SliderSecondBitmapLoader(
    private val sliderView: SliderView,
    private val imagePath: String,
) {
    suspend fun load() {
        val bitmap = ImageLoader.loadIcon(sliderView.context, imagePath, R.drawable.bg_default_image_slider_empty_vsl_fitting)
        sliderView.afterImage = sliderView.scaleBitmap(bitmap)
    }
}
