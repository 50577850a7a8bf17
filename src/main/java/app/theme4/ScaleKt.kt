package app.theme4

/** Composition local holding the current scale factor. */
val densityScale  = u0.d.w(DefaultsProvider(1))

/**
 * Uses the global factor, not the composition local; e.g. 16.scale() with factor 2.0 gives 32.0.
 */
fun Number.scale(): Float{
    val factor = AppTheme.scaleFactor
    return factor * this.toFloat()
}
