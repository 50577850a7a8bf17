package com.elrino.removeobject.utils

import android.graphics.Bitmap

/** Longest side the remove-object screens work with when no size is asked for. */
private const val MAX_REQUIRED_SIDE = 1024

/**
 * The bitmap at desiredWidth x desiredHeight; by default at its own size, or scaled down keeping
 * its ratio when its longer side is over MAX_REQUIRED_SIDE. Returns the same bitmap when the size
 * already matches.
 */
fun Bitmap.scaleToRequiredSize(
    desiredWidth: Int = if (width >= height) minOf(width, MAX_REQUIRED_SIDE) else minOf(height, MAX_REQUIRED_SIDE) * width / height,
    desiredHeight: Int = if (width >= height) desiredWidth * height / width else minOf(height, MAX_REQUIRED_SIDE),
): Bitmap {
    // Defaults: 3000x2000 gives 1024x682, 1000x2000 gives 512x1024. A non-positive size, such as a
    // 1x3000 bitmap's width of 0, or an unchanged size returns this same bitmap.
    if (desiredWidth <= 0 || desiredHeight <= 0 || (desiredWidth == width && desiredHeight == height)) return this
    return Bitmap.createScaledBitmap(this, desiredWidth, desiredHeight, true)
}
