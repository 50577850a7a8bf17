/*
 * Decodes the empty-slider drawable at the slider's current width and height, scales it and stores
 * it as the placeholder, then redraws.
 */
package app.slider

import android.util.Size
import app.image.ImageLoader
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.widget.SliderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SliderPlaceholderLoader(
    private val sliderView: SliderView,
) {

    suspend fun load() {
        val placeholder = sliderView.scaleBitmap(ImageLoader.loadBitmap(sliderView.context, R.drawable.bg_default_image_slider_empty_vsl_fitting, Size(sliderView.width, sliderView.height)))
        sliderView.placeholderBitmap = placeholder
        // Only the redraw is switched to Main; the decode runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            sliderView.invalidate()
        }
    }
}
