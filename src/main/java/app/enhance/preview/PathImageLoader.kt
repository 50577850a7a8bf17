/*
 * Decodes the image at the given path as a bitmap with Glide, with no size override, and delivers
 * it to an ImageTarget built around a callback that combines the view model and the caller's
 * CacheSuccess.
 */
package app.enhance.preview

import android.content.Context
import app.beauty.ui.ActionFunction
import app.fitting.edit.DependencyProvider
import ads.fullscreen.ImageTarget
import ads.fullscreen.ServiceFactory2
import com.bumptech.glide.Glide

class PathImageLoader(private val context: Context, private val imagePath: String, private val viewModel: EnhanceViewModel, private val resultCallback: CacheSuccess) {
    fun load() {
        val callback = ActionFunction(11, viewModel, resultCallback)
        val resourceCallback = DependencyProvider(25)
        val cashFactory = ServiceFactory2(0)
        Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .into(ImageTarget(callback, resourceCallback, 0, cashFactory))
    }
}
