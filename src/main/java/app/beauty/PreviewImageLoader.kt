/*
 * Loads an image URL into the preview view with Glide, sized to the view's measured width and
 * height or, before layout, to the display size. The bitmap target gets a ScreenActionFunction
 * with action 0 for this activity, which fits the image size into the view and positions the
 * compare button.
 */
package app.beauty

import app.image.target.ScaledBitmapTarget
import com.elrino.beauty_full.databinding.VslBeautyActivityBeautyPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PreviewImageLoader(
    private val state: BeautyPreviewActivity
) : suspend (String?) -> Unit {
    override suspend fun invoke(imageUrl: String?) {
        val imageView = (state.binding as VslBeautyActivityBeautyPreviewBinding).imgPreview
        val onSizeReady = ScreenActionFunction(state, 0)

        // A null or empty URL starts no request at all.
        if (imageUrl == null || imageUrl.isEmpty()) return

        // Fall back to the screen size until the view has been laid out
        val size = if (imageView.width > 0 && imageView.height > 0) {
            Pair(imageView.width, imageView.height)
        } else {
            val metrics = imageView.resources.displayMetrics
            Pair(metrics.widthPixels, metrics.heightPixels)
        }

        val width = size.component1()
        val height = size.component2()

        // Example: before layout on a 1080x2340 display the request is overridden to 1080x2340,
        // encoded at quality 85.
        val imageOptions = RequestOptions()
            .set(Be.m_2.g, Be.m_2.c)
            .override(width, height)
            .encodeQuality(85)

        val request = Glide.with(imageView)
            .j()
            .load(imageUrl)
            .apply(imageOptions)

        request.into(ScaledBitmapTarget(imageView, onSizeReady, 1))
    }
}
