/*
 * Defines a composition-local scale that defaults to 1, and a number-to-dp helper based on
 * AppTheme.screenScale.
 */
package app.theme

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

val localScale = compositionLocalWithComputedDefaultOf { 1f }

fun Number.scaleDp(): Float {
    return this.toFloat() * AppTheme.screenScale
}
