package app.image.size

import android.content.Context

/**
 * A [SizeFactory] that resolves to a square [Size] whose sides are the larger screen dimension.
 */
class ScreenSizeFactory(private val context: Context) : SizeFactory {

    /**
     * The side length is the larger of the current width and height, so on a 1080x2400 display
     * this gives 2400x2400 in either orientation.
     */
    override suspend fun load(): Size {
        val displayMetrics = context.resources.displayMetrics
        val maxPixels = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(maxPixels)
        return Size(dimension, dimension)
    }

    /**
     * Two factories are equal only when they hold an equal Context, so factories built from
     * different contexts never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeFactory && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
