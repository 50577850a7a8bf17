/*
 * Supplies the app's visual theme: two fixed custom color schemes, one for light and one for dark,
 * plus a scale factor derived from screen width. AppTheme picks a scheme from its flag, computes
 * the scale, and builds the typography from that scale. It then exposes colors, typography and
 * scale to all nested composables through composition locals, and hands the Material part of the
 * scheme to MaterialTheme. The last computed scale is also written to a top-level variable for
 * reading outside composition.
 */
package com.elrino.beauty_full.internal.ui.design_system

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Bundles a Material3 color scheme with app-specific tokens; this light scheme is also the
 * fallback for LocalCustomColors.
 */
private val lightCustomColorScheme = CustomColorScheme(
    material = lightColorScheme(
        primary = AppColors.black,
        secondary = AppColors.secondary,
        background = AppColors.background,
        surface = AppColors.white,
        error = AppColors.Light.Text.error,
    ),

    textPrimary = AppColors.Light.Text.primary,
    textHighMediumEmp = AppColors.Light.Text.highMediumEmp,
    textSecondary = AppColors.Light.Text.secondary,
    textDisable = AppColors.Light.Text.disable,

    border = AppColors.Light.border,
    grey50 = AppColors.Light.Grey.grey50,
    grey100 = AppColors.Light.Grey.grey100,
    grey300 = AppColors.Light.Grey.grey300,
    grey400 = AppColors.Light.Grey.grey400,
    grey600 = AppColors.Light.Grey.grey600,
    grey700 = AppColors.Light.Grey.grey700,
    grey900 = AppColors.Light.Grey.grey900,
    main = AppColors.main,
    secondaryMain = AppColors.secondary,

    profileLine = AppColors.Light.Line.profileLine,
    logoutColor = AppColors.Light.logoutColor,
    statusBarColor = AppColors.Light.statusBarColor,
    new = AppColors.new,
    bottomBarUnSelected = AppColors.Light.bottomBarUnSelected,
    lightingColor = AppColors.Reminder.lightingColor,
    prunColor = AppColors.Reminder.prunColor,
    waterColor = AppColors.Reminder.waterColor,
    repotColor = AppColors.Reminder.repotColor,
    remindBackgroundColor = AppColors.Reminder.background,
    shareStartColor = AppColors.Share.startColor,
    shareEndColor = AppColors.Share.endColor

)

/**
 * The Material part uses the same primary, secondary, background and surface colors as the light
 * scheme. Text, grey, border, line, logout, status bar and bottom bar tokens come from
 * AppColors.Dark. Main, new, reminder and share colors are shared with light.
 */
private val darkCustomColorScheme = CustomColorScheme(
    material = darkColorScheme(
        primary = AppColors.black,
        secondary = AppColors.secondary,
        background = AppColors.background,
        surface = AppColors.white,
        error = AppColors.Dark.Text.error,
    ),
    textPrimary = AppColors.Dark.Text.primary,
    textHighMediumEmp = AppColors.Dark.Text.highMediumEmp,
    textSecondary = AppColors.Dark.Text.secondary,
    textDisable = AppColors.Dark.Text.disable,

    border = AppColors.Dark.border,
    grey50 = AppColors.Dark.Grey.grey50,
    grey100 = AppColors.Dark.Grey.grey100,
    grey300 = AppColors.Dark.Grey.grey300,
    grey400 = AppColors.Dark.Grey.grey400,
    grey600 = AppColors.Dark.Grey.grey600,
    grey700 = AppColors.Dark.Grey.grey600,
    grey900 = AppColors.Dark.Grey.grey900,
    main = AppColors.main,
    secondaryMain = AppColors.secondary,

    profileLine = AppColors.Dark.Line.profileLine,
    logoutColor = AppColors.Dark.logoutColor,
    statusBarColor = AppColors.Dark.statusBarColor,
    new = AppColors.new,
    bottomBarUnSelected = AppColors.Dark.bottomBarUnSelected,
    lightingColor = AppColors.Reminder.lightingColor,
    prunColor = AppColors.Reminder.prunColor,
    waterColor = AppColors.Reminder.waterColor,
    repotColor = AppColors.Reminder.repotColor,
    remindBackgroundColor = AppColors.Reminder.background,
    shareStartColor = AppColors.Share.startColor,
    shareEndColor = AppColors.Share.endColor
)
/**
 * A static local does not track readers, so providing a different scheme recomposes the whole
 * subtree beneath the provider. Composables outside any AppTheme get the light scheme.
 */
val LocalCustomColors = staticCompositionLocalOf { lightCustomColorScheme }


// Cache density scale
var cachedDensityScale = 1.0f

/**
 * Wrap screen content in this so the custom locals resolve. darkTheme defaults to false, so dark
 * mode applies only when a caller passes true.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val customColorScheme = if (darkTheme) darkCustomColorScheme else lightCustomColorScheme

    // Tính scale factor dựa vào screen width
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Recomputed only when the width changes, for example on rotation. A 360dp screen gives 1.0
    // and a 411dp screen gives about 1.14. The block also overwrites cachedDensityScale, so the
    // most recent value stays readable outside composition.
    val densityScale = remember(screenWidthDp) {
        cachedDensityScale = screenWidthDp / 360f // Base scale factor based on standard mobile width
        cachedDensityScale
    }


    // Text sizes scale by the same factor as LocalScreenScale, so type and layout grow together.
    val customTypography =  rememberCustomTypography(densityScale)


    // Providers sit outside MaterialTheme so content sees both the custom locals and the Material
    // colors.
    CompositionLocalProvider(
        LocalCustomColors provides customColorScheme,
        LocalCustomTypography provides customTypography,
        LocalScreenScale provides densityScale  // Provide the density scale
    ) {
        MaterialTheme(
            colorScheme = customColorScheme.material,
            content = content
        )
    }
}
