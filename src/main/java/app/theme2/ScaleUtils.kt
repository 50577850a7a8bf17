package app.theme2

import androidx.compose.runtime.compositionLocalOf

// CompositionLocal to hold scale
val localScale = compositionLocalOf { 1f }

// Extension function to scale values
fun Number.scaled(): Float {
  // This reads the global scale and not localScale, so it works outside composition and returns
  // the value unscaled until provideTheme has run; 10.scaled() at scale 1.5 gives 15f.
  return this.toFloat() * scale
}
