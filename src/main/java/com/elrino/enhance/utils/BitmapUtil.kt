package com.elrino.enhance.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import java.io.File

object BitmapUtil {
    /** Decodes the file at path on the calling thread (any thread); a missing or undecodable file goes to onLoadException. */
    fun loadImageBitmapFromPath(
        context: Context,
        path: String,
        onLoadSuccess: (Bitmap) -> Unit,
        onLoadException: (Exception) -> Unit
    ) {
        try {
            // decodeStream returns null for data it cannot read. Throwing here sends that case to
            // onLoadException along with I/O errors.
            val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IllegalArgumentException("cannot decode $path")
            onLoadSuccess(bitmap)
        } catch (e: Exception) {
            onLoadException(e)
        }
    }

    /**
     * Any failure, including a missing file or undecodable data, gives null.
     */
    fun loadBitmapFromCacheFile(filePath: String): Bitmap? =
        runCatching { File(filePath).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** Scales each side independently; non-positive sizes return the bitmap unchanged. */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        if (newWidth <= 0 || newHeight <= 0) return bitmap
        // Example: resizing 200x100 to 50x50 scales the width by 0.25 and the height by 0.5, so
        // the aspect ratio is not kept.
        val matrix = Matrix().apply { postScale(newWidth / bitmap.width, newHeight / bitmap.height) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Draws the watermark at 30% of the width, centred near the bottom. */
    fun drawWatermark(bitmap: Bitmap, context: Context, @DrawableRes watermarkSource: Int): Bitmap {
        // If the drawable is missing, the input bitmap is returned as it is.
        val watermark = AppCompatResources.getDrawable(context, watermarkSource)?.toBitmap() ?: return bitmap
        val w = bitmap.width * 0.3f
        // Keeps the watermark's aspect ratio. A 1000-px-wide image with a 200x50 watermark gives w
        // = 300 and h = 75.
        val h = watermark.height * w / watermark.width
        // Drawing happens on a mutable ARGB_8888 copy, so the input bitmap is not changed.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The bottom margin is 4.8% of the height. For a 1000-px-high image, the top edge sits at
        // 1000 - 75 - 48 = 877.
        Canvas(result).drawBitmap(resizeBitmap(watermark, w, h), bitmap.width / 2f - w / 2f, bitmap.height - h - bitmap.height * 0.048f, null)
        return result
    }
}
