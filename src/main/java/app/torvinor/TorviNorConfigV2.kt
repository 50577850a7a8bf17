/*
 * Groups colors, typography, icons, animations and strings into one value with data-class equality
 * and copy.
 */
package app.torvinor

import animation.ThemeAnimations
import theme.ThemeColors
import typography.ThemeTypography

data class TorviNorConfigV2(
    val colors: ThemeColors,
    val typography: ThemeTypography,
    val icons: BeautyIcons,
    val animations: ThemeAnimations,
    val strings: BeautyStrings
)
