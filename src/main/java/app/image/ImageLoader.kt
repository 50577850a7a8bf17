/*
 * Turns an image URL or drawable resource into a Bitmap through Glide. When Glide fails, it
 * converts the drawable resource directly instead.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.content.res.AppCompatResources

object ImageLoader {

    /**
     * Blocks the calling thread until Glide delivers the bitmap at outputSize. Any exception is
     * swallowed, and the resource is then rasterised at its intrinsic size, or null is returned if
     * it cannot be found.
     */
    @JvmStatic
    fun loadBitmap(context: Context, iconRes: Int, outputSize: Size): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(iconRes)
                .submit(outputSize.width, outputSize.height)
                .get()
        } catch (ignored: Exception) {
            AppCompatResources.getDrawable(context, iconRes)?.let { drawable -> drawable.toBitmap() }
        }
    }

    @JvmStatic
    suspend fun loadIcon(
        context: Context,
        source: String?,
        iconRes: Int?,
    ): Bitmap? {
        // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at its own dimensions.
        val outputSize = Size(Int.MIN_VALUE, Int.MIN_VALUE)

        return withContext(Dispatchers.IO) {
            val glideBitmap = try {
                val bitmapRequest = Glide.with(context).asBitmap()
                // A non-blank source wins over iconRes. With neither, the block returns null
                // without starting a request.
                val glideRequest = when {
                    !source.isNullOrBlank() -> bitmapRequest.load(source)
                    iconRes != null -> bitmapRequest.load(iconRes)
                    else -> return@withContext null
                }

                glideRequest.submit(outputSize.width, outputSize.height).get()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (ignored: Exception) {
                null
            }

            // If Glide gave nothing and a resource ID was passed, that drawable is converted
            // directly. A URL-only failure ends as null.
            glideBitmap ?: iconRes?.let { resourceId ->
                AppCompatResources.getDrawable(context, resourceId)?.toBitmap()
            }
        }
    }
}
