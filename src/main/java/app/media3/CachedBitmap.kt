/*
 * Pairs a decoded drawable with a flag telling whether it came from cache.
 */
package app.media3

import android.graphics.drawable.BitmapDrawable

data class CachedBitmap(
    val drawable: BitmapDrawable,
    val isCached: Boolean
)
