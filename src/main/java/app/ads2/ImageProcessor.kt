/*
 * Runs two image operations on Dispatchers.IO through one lazily created value, which each method
 * casts to its own function type. That value must therefore accept both argument lists, or the
 * cast throws.
 */
package app.ads2

import ads.fullscreen.ServiceFactory2
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageProcessor {

    val lazyDispatcher = lazy(ServiceFactory2(2))

    suspend fun processBitmap(context: Context, bitmap: Bitmap): Any =
        withContext(Dispatchers.IO) {
            val value = lazyDispatcher.value
            val fn = value as (Context, Bitmap) -> Any
            fn(context, bitmap)
        }

    suspend fun loadImage(context: Context, path: String, maxSize: Int): Bitmap =
        withContext(Dispatchers.IO) {
            val value = lazyDispatcher.value
            val fn = value as (Context, String, Int) -> Bitmap
            fn(context, path, maxSize)
        }
}
