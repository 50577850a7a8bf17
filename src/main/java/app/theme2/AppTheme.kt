/*
 * Builds the app's color schemes and supplies them, together with a screen-width scale, to Compose
 * content. provideTheme derives a scale factor from the current screen width and stores it in the
 * top-level scale that Number.scaled reads. It then wraps the factor in a ScaledDensity and
 * provides the colors, density and factor through composition locals around MaterialTheme.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Stays 1 until provideTheme first composes. After that it holds the latest factor, shared by
 * every Number.scaled call wherever in the tree it runs.
 */
var scale = 1f
// App Colors
private val colors = CustomColorScheme(
    material = lightColorScheme(
        primary = BrandPrimary,
        secondary = BrandMain2,
        background = BrandBackground,
        surface = BrandSurface,
        error = LightError
    ),
    textPrimary  = LightTextPrimary,
    textHighMediumEmp  = LightTextHighMediumEmp,
    textSecondary  = LightTextSecondary,
    textDisable  = LightTextDisable,
    border  = LightBorder,
    grey50  = LightGrey50,
    grey100  = LightGrey100,
    grey300   = LightGrey300,
    grey400   = LightGrey400,
    grey600  = LightGrey600,
    grey700 = LightGrey700,
    grey900 = LightGrey900,
    main = BrandMain,
    main2 = BrandMain2,
    profileLine = LightProfileLine,
    logoutTextColor = LightLogoutText,
    statusBarColor = LightStatusBar,
    new = BrandNew,
    backGroundReminder = ReminderBackground,
    unselectedBottomBar = LightUnselectedBottomBar,
    reminderWaterColor = ReminderWater,
    reminderLightingColor = ReminderLighting,
    reminderPrunColor = ReminderPrun,
    reminderRepotColor  = ReminderRepot,
    btnShareStart = ShareStart,
    btnShareEnd = ShareEnd,
)

/**
 * Dark-based variant with the same brand primary, secondary, background and surface as colors, but
 * different error, text, grey and bar values.
 */
private val test_colors = CustomColorScheme(
    material = darkColorScheme(
        primary = BrandPrimary,
        secondary = BrandMain2,
        background = BrandBackground,
        surface = BrandSurface,
        error = DarkError
    ),
    textPrimary = DarkTextPrimary,
    textHighMediumEmp = DarkTextHighMediumEmp,
    textSecondary = DarkTextSecondary,
    textDisable = DarkTextDisable,
    border = DarkBorder,
    grey50 = DarkGrey50,
    grey100 = DarkGrey100,
    grey300 = DarkGrey300,
    grey400 = DarkGrey400,
    grey600 = DarkGrey600,
    grey700 = DarkGrey600,
    grey900 = DarkGrey900,
    main = BrandMain,
    main2 = BrandMain2,
    profileLine = DarkProfileLine,
    logoutTextColor = DarkLogoutText,
    statusBarColor = DarkStatusBar,
    new = BrandNew,
    backGroundReminder = ReminderBackground,
    unselectedBottomBar = DarkUnselectedBottomBar,
    reminderWaterColor = ReminderWater,
    reminderLightingColor = ReminderLighting,
    reminderPrunColor = ReminderPrun,
    reminderRepotColor = ReminderRepot,
    btnShareStart = ShareStart,
    btnShareEnd = ShareEnd,
)

// CompositionLocal to hold the app colors
val LocalCustomColorScheme = staticCompositionLocalOf { colors }

@Composable
fun provideTheme(
  useSystemTheme: Boolean = false,
  content: @Composable () -> Unit
) {
  // Dividing by 360 gives 1.0 on a 360dp-wide screen, about 1.14 at 411dp and about 0.89 at 320dp.
  // remember recomputes only when the width changes, which is also the only time the global scale
  // is rewritten.
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  // Scale relative to a 360dp wide screen
  val scaleFactor = remember(screenWidthDp) {
    (screenWidthDp / 360f).also { scale = it }
  }
  val appContext = LocalContext.current
  // Keyed on the context and scaleFactor, so the same ScaledDensity instance is reused across
  // recompositions until one of them changes.
  val appScale = remember(appContext, scaleFactor) {
    ScaledDensity { scaleFactor }
  }
  val theme = colors
  CompositionLocalProvider(
    LocalCustomColorScheme provides theme,
    LocalScaledDensity provides appScale,
    localScale provides scaleFactor
  ) {
    // Receives theme.material, so Material components share the palette behind the custom fields.
    MaterialTheme(
      colorScheme = theme.material,
      content = content
    )
  }
}
