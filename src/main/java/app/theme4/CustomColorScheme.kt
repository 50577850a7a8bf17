package app.theme4

import androidx.compose.ui.graphics.Color as s

/**
 * Color scheme cấp app (base [r0.l_2]).
 * Default = light (xem [AppTheme.defaultColors]).
 */
data class CustomColorScheme(
    val material: androidx.compose.material3.ColorScheme,
    val textPrimary: s,
    val textHighMediumEmp: s,
    val textSecondary: s,
    val textDisable: s,
    val border: s,

    val grey50: s,
    val grey100: s,
    val grey300: s,
    val grey400: s,
    val grey600: s,
    val grey700: s,
    val grey900: s,

    val main: s,
    val main2: s,

    val profileLine: s,
    val logoutTextColor: s,
    val statusBarColor: s,
    val new: s,

    val backGroundReminder: s,
    val unselectedBottomBar: s,

    val reminderWaterColor: s,
    val reminderLightingColor: s,
    val reminderPrunColor: s,
    val reminderRepotColor: s,

    val btnShareStart: s,
    val btnShareEnd: s,
){
}
