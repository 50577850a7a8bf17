/*
 * Holds the fixed colour palette, the text-role typography and the size-scaling helpers the
 * all-feature Compose screens share. AppColors groups raw tones into shared brand tones, light and
 * dark sets, reminder accents and share gradient stops, and CustomColorScheme names the colours a
 * screen reads. createTypography builds each text role from a size and line-height pair.
 * rememberCustomTypography scales the default set by a screen factor, and two composition locals
 * carry the typography and the factor down the tree. pxToDp turns design sizes into Dp through
 * cachedDensityScale.
 */
package com.elrino.beauty_full.internal.ui.design_system

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The all-feature screens' palette: shared tones, then the light and dark text, grey and line tones. */
object AppColors {
    /**
     * These tones are mode-independent; main and secondary reappear as the share gradient stops
     * below.
     */
    val black = Color(0xFF111111)
    val white = Color(0xFFFFFFFF)
    val main = Color(0xFF7B61FF)
    val secondary = Color(0xFF4568DC)
    val background = Color(0xFFF7F7F9)
    val new = Color(0xFFFF4D67)

    /**
     * Light holds the tones for a light background: dark text on near-white greys.
     */
    object Light {
        val border = Color(0xFFEAEAEA)
        val logoutColor = Color(0xFFE53935)
        val statusBarColor = Color(0xFFFFFFFF)
        val bottomBarUnSelected = Color(0xFF9E9E9E)
        object Text {
            val primary = Color(0xFF111111)
            val highMediumEmp = Color(0xFF424242)
            val secondary = Color(0xFF6B6B6B)
            val disable = Color(0xFFBDBDBD)
            val error = Color(0xFFE53935)
        }
        object Grey {
            val grey50 = Color(0xFFFAFAFA)
            val grey100 = Color(0xFFF5F5F5)
            val grey300 = Color(0xFFE0E0E0)
            val grey400 = Color(0xFFBDBDBD)
            val grey600 = Color(0xFF757575)
            val grey700 = Color(0xFF616161)
            val grey900 = Color(0xFF212121)
        }
        object Line {
            val profileLine = Color(0xFFEEEEEE)
        }
    }

    /**
     * Dark flips the scales of Light: primary text is white, and the greys run the other way, so
     * grey50 is nearly black here while grey900 is nearly white.
     */
    object Dark {
        val border = Color(0xFF3A3A3A)
        val logoutColor = Color(0xFFEF5350)
        val statusBarColor = Color(0xFF111111)
        val bottomBarUnSelected = Color(0xFF757575)
        object Text {
            val primary = Color(0xFFFFFFFF)
            val highMediumEmp = Color(0xFFE0E0E0)
            val secondary = Color(0xFFBDBDBD)
            val disable = Color(0xFF616161)
            val error = Color(0xFFEF5350)
        }
        object Grey {
            val grey50 = Color(0xFF212121)
            val grey100 = Color(0xFF2C2C2C)
            val grey300 = Color(0xFF424242)
            val grey400 = Color(0xFF616161)
            val grey600 = Color(0xFF9E9E9E)
            val grey900 = Color(0xFFFAFAFA)
        }
        object Line {
            val profileLine = Color(0xFF2C2C2C)
        }
    }

    object Reminder {
        val lightingColor = Color(0xFFFFC107)
        val prunColor = Color(0xFF8BC34A)
        val waterColor = Color(0xFF03A9F4)
        val repotColor = Color(0xFF795548)
        val background = Color(0xFFF2F2F2)
    }

    /**
     * The two stops repeat main and secondary, so a share gradient blends the same two brand
     * tones.
     */
    object Share {
        val startColor = Color(0xFF7B61FF)
        val endColor = Color(0xFF4568DC)
    }
}

/** Material's scheme plus the screens' own named colours (AppTheme builds a light and a dark one). */
data class CustomColorScheme(
    val material: ColorScheme,
    val textPrimary: Color,
    val textHighMediumEmp: Color,
    val textSecondary: Color,
    val textDisable: Color,
    val border: Color,
    val grey50: Color,
    val grey100: Color,
    val grey300: Color,
    val grey400: Color,
    val grey600: Color,
    val grey700: Color,
    val grey900: Color,
    val main: Color,
    val secondaryMain: Color,
    val profileLine: Color,
    val logoutColor: Color,
    val statusBarColor: Color,
    val new: Color,
    val bottomBarUnSelected: Color,
    val lightingColor: Color,
    val prunColor: Color,
    val waterColor: Color,
    val repotColor: Color,
    val remindBackgroundColor: Color,
    val shareStartColor: Color,
    val shareEndColor: Color,
)

/** Five weights of one text role; the last one ("special") is the regular weight again. */
data class TitleTypography(
    val bold: androidx.compose.ui.text.TextStyle,
    val semiBold: androidx.compose.ui.text.TextStyle,
    val medium: androidx.compose.ui.text.TextStyle,
    val regular: androidx.compose.ui.text.TextStyle,
    val special: androidx.compose.ui.text.TextStyle,
)

/** The fonts the screens name are not bundled: the system sans-serif stands for them. */
val CustomFontFamily: FontFamily = FontFamily.SansSerif

/** Builds every role from (size, line height) in design units for a 360 dp wide screen. */
fun createTypography(style: (Float, Float) -> TitleTypography): CustomTypography = object : CustomTypography() {
    // Each role's line height is larger than its size, giving for example 34 over 41 for
    // largeTitle.
    override val largeTitle = style(34f, 41f)
    override val title1 = style(28f, 34f)
    override val title2 = style(22f, 28f)
    override val title3 = style(20f, 25f)
    // headline and body are built from the same pair (17, 22), so they come out alike unless the
    // style function tells them apart.
    override val headline = style(17f, 22f)
    override val body = style(17f, 22f)
    override val footnote = style(13f, 18f)
    override val caption1 = style(12f, 16f)
    override val caption2 = style(11f, 13f)
}

/** The default typography with every size and line height scaled by [scale] (screen width / 360 dp). */
@Composable
fun rememberCustomTypography(scale: Float): CustomTypography = remember(scale) {
    // Scales size and line height by the same factor, so their ratio holds; with scale 1.2 a 17 sp
    // weight over a 22 sp line becomes 20.4 sp over 26.4 sp.
    fun TitleTypography.scaled() = TitleTypography(
        bold.copy(fontSize = bold.fontSize * scale, lineHeight = bold.lineHeight * scale),
        semiBold.copy(fontSize = semiBold.fontSize * scale, lineHeight = semiBold.lineHeight * scale),
        medium.copy(fontSize = medium.fontSize * scale, lineHeight = medium.lineHeight * scale),
        regular.copy(fontSize = regular.fontSize * scale, lineHeight = regular.lineHeight * scale),
        special.copy(fontSize = special.fontSize * scale, lineHeight = special.lineHeight * scale),
    )
    // remember is keyed on scale, so the scaled set is rebuilt only when the factor changes and
    // recompositions with the same factor reuse one instance.
    val base = CustomTypography.default
    object : CustomTypography() {
        override val largeTitle = base.largeTitle.scaled()
        override val title1 = base.title1.scaled()
        override val title2 = base.title2.scaled()
        override val title3 = base.title3.scaled()
        override val headline = base.headline.scaled()
        override val body = base.body.scaled()
        override val footnote = base.footnote.scaled()
        override val caption1 = base.caption1.scaled()
        override val caption2 = base.caption2.scaled()
    }
}

/**
 * Without a provider this yields the unscaled default; being static, a new provided value
 * recomposes the whole subtree under the provider rather than tracking readers.
 */
val LocalCustomTypography = staticCompositionLocalOf { CustomTypography.default }

/** Screen width / 360 dp, provided by AppTheme. */
val LocalScreenScale = staticCompositionLocalOf { 1f }

/** Design sizes are for a 360 dp wide screen: scaled by the factor AppTheme last computed. */
fun Float.pxToDp(): Dp = (this * cachedDensityScale).dp

/**
 * Exposes the Int version to Java as intPxToDp; it converts to Float first, so 20 and 20f give the
 * same Dp.
 */
@JvmName("intPxToDp")
fun Int.pxToDp(): Dp = toFloat().pxToDp()

/**
 * Plain-argument form of the same conversion for callers not using the extension.
 */
fun pxToDp(px: Int): Dp = px.pxToDp()
