/*
 * Supplies a value chosen by mode: mode 0 gives a 100x100 bitmap scaled from a drawable resource,
 * or null when loading fails, and any other mode gives the SharedPreferences file fitting_pref.
 */
package app.image2

import app.image.ImageLoader
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

internal class FittingResourceProvider(
        private val context: Context,
        private val mode: Int,
    ) : Function0<Any?> {
        override fun invoke(): Any? =
            when (mode) {
                0 -> {
                    val bitmap = ImageLoader.loadBitmap(context, 2131231977, Size(Int.MIN_VALUE, Int.MIN_VALUE))
                    if (bitmap != null) {
                        // Scale a copy of the drawable down to 100x100.
                        val source = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        val width = source.width.toFloat()
                        val height = source.height.toFloat()
                        val matrix = Matrix()
                        // The per-axis factors always reach exactly 100x100: a 400x200 bitmap gets
                        // 0.25 and 0.5, so the aspect ratio is not kept.
                        matrix.postScale(100f / width, 100f / height)
                        Bitmap.createBitmap(source, 0, 0, width.toInt(), height.toInt(), matrix, true)
                    } else {
                        null
                    }
                }
                else -> context.getSharedPreferences("fitting_pref", 0)
            }
    }
