package com.elrino.common.extension

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

/**
 * Out-of-range fractions are clamped first, so 0.5f gives 127 and 1.5f gives 255.
 */
fun @receiver:ColorInt Int.withAlpha(alpha: Float) =
    withAlpha((alpha.coerceIn(0f, 1f) * 255).toInt())

// Replaces the alpha byte of the color, keeping its RGB part.
fun @receiver:ColorInt Int.withAlpha(@IntRange(from = 0, to = 0xFF) alpha: Int): Int {
    // Infix calls are left to right, so this masks off the old alpha before OR-ing the new one in;
    // 0xFF112233 with 0x80 gives 0x80112233.
    return this and 0x00FFFFFF or (alpha shl 24)
}
