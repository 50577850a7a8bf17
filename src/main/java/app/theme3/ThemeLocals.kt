package app.theme3

import app.fitting.edit.DependencyProvider

import u0.x_2

/**
 * Composition locals and helpers for width-based sizing.
 */
object ThemeLocals {

    val LocalScaleProvider: x_2 = u0.d.w(DependencyProvider(18))

    // Scales by the last width ratio computed in AppTheme.ProvideAppTheme.
    fun Int.scaledValue(): Float {
        // Returns the raw value times 1 until ProvideAppTheme has run once.
        return this.toFloat() * AppTheme.density
    }
}
