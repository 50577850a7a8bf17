/*
 * Paywall theme layer made of a fixed dark palette, text roles built at fixed sizes, and a
 * width-based scale for design units. AppTheme wraps content so that localCustomColors and
 * LocalCustomTypography carry the palette and the chosen font, and MaterialTheme gets the
 * palette's material part. Screens convert their layout numbers with pxToDp.
 */
package com.elrino.billing.style

import android.content.res.Resources
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Colours are in ARGB; billingUnSelectBorder is white at alpha 0x33 (51 of 255, about 20%), and
 * billingSelectedBg is main at that same alpha.
 */
object AppColors {
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val main = Color(0xFF7B61FF)
    val billingSelectedBorder = Color(0xFF7B61FF)
    val billingUnSelectBorder = Color(0x33FFFFFF)
    val billingSelectedBg = Color(0x337B61FF)
}

// The paywall names these families in its design system; their font files are not bundled, so they use the system sans-serif.
val urbanistFont: FontFamily = FontFamily.SansSerif
val montserratFont: FontFamily = FontFamily.SansSerif
val SVNFont: FontFamily = FontFamily.SansSerif
val plusJakartaFont: FontFamily = FontFamily.SansSerif

/** Builds every role from (size, line height) in design units; `style` makes the five weights of one role. */
fun createTypography(style: (Float, Float) -> TitleTypography): CustomTypography = object : CustomTypography() {
    override val largeTitle = style(34f, 41f)
    override val title1 = style(28f, 34f)
    override val title2 = style(22f, 28f)
    override val title3 = style(20f, 25f)
    override val headline = style(17f, 22f)
    override val body = style(17f, 22f)
    override val callout = style(16f, 21f)
    override val footnote = style(13f, 18f)
    override val caption1 = style(12f, 16f)
    override val caption2 = style(11f, 13f)
}

/**
 * Each of the five weights is copied with only fontFamily replaced, so size, line height and
 * weight stay; the constructor takes them in the order bold, semiBold, medium, regular, special.
 */
private fun TitleTypography.withFont(font: FontFamily) = TitleTypography(
    bold.copy(fontFamily = font), semiBold.copy(fontFamily = font), medium.copy(fontFamily = font),
    regular.copy(fontFamily = font), special.copy(fontFamily = font)
)

private fun CustomTypography.withFont(font: FontFamily): CustomTypography {
    val base = this
    // base holds the receiver because inside the object expression `this` is the new object, and
    // its overriding properties would be read instead.
    return object : CustomTypography() {
        override val largeTitle = base.largeTitle.withFont(font)
        override val title1 = base.title1.withFont(font)
        override val title2 = base.title2.withFont(font)
        override val title3 = base.title3.withFont(font)
        override val headline = base.headline.withFont(font)
        override val body = base.body.withFont(font)
        override val callout = base.callout.withFont(font)
        override val footnote = base.footnote.withFont(font)
        override val caption1 = base.caption1.withFont(font)
        override val caption2 = base.caption2.withFont(font)
    }
}

/**
 * textHighMediumEmp, textSecondary and textDisable are white at alpha 0xDE, 0x99 and 0x61, about
 * 87%, 60% and 38%; background and surface are set to black on the lightColorScheme base.
 */
private val billingColorScheme = CustomColorScheme(
    material = lightColorScheme(primary = AppColors.main, background = AppColors.black, surface = AppColors.black),
    textPrimary = AppColors.white,
    textHighMediumEmp = Color(0xDEFFFFFF),
    textSecondary = Color(0x99FFFFFF),
    textDisable = Color(0x61FFFFFF),
    border = AppColors.billingUnSelectBorder,
    grey50 = Color(0xFFFAFAFA),
    grey100 = Color(0xFFF5F5F5),
    grey300 = Color(0xFFE0E0E0),
    grey400 = Color(0xFFBDBDBD),
    grey600 = Color(0xFF757575),
    grey700 = Color(0xFF616161),
    grey900 = Color(0xFF212121),
    main = AppColors.main,
    main2 = AppColors.main,
    statusBarColor = AppColors.black,
    billingSelectedBorder = AppColors.billingSelectedBorder,
    billingUnSelectBorder = AppColors.billingUnSelectBorder,
    billingSelectedBg = AppColors.billingSelectedBg,
)

/**
 * A static local recomposes its whole subtree when the provided value changes; reads outside
 * AppTheme get billingColorScheme and the default typography.
 */
val localCustomColors = staticCompositionLocalOf { billingColorScheme }
val LocalCustomTypography = staticCompositionLocalOf { CustomTypography.default }
/**
 * This is a second name for the same local; both getters would compile to
 * getLocalCustomTypography, so the JvmName keeps them apart on the JVM.
 */
@get:JvmName("getLocalCustomTypographyLower")
val localCustomTypography get() = LocalCustomTypography

/** Paywall theme: the design system's font on every text role. */
@Composable
fun AppTheme(font: FontFamily, content: @Composable () -> Unit) {
    // Keyed on font, the typography is rebuilt only when the font changes; a fresh object on each
    // recomposition would count as a new value for the static local.
    val typography = remember(font) { CustomTypography.default.withFont(font) }
    CompositionLocalProvider(
        localCustomColors provides billingColorScheme,
        LocalCustomTypography provides typography,
    ) {
        MaterialTheme(colorScheme = billingColorScheme.material, content = content)
    }
}

/** Design sizes are for a 360 dp wide screen and scale with the screen's width. */
fun pxToDp(px: Int): Dp = px.toFloat().pxToDp()

/**
 * Without a rename this would have the same JVM signature as the top-level pxToDp(Int).
 */
@JvmName("intPxToDp")
fun Int.pxToDp(): Dp = toFloat().pxToDp()

fun Float.pxToDp(): Dp {
    val metrics = Resources.getSystem().displayMetrics
    // The factor is screen width in dp over 360. On a 1080 px screen at density 3 that is 360 dp,
    // so 23 stays 23 dp; at 1440 px and density 3.5 it is about 411 dp, and 23 becomes about 26.3
    // dp.
    return (this * (metrics.widthPixels / metrics.density) / 360f).dp
}
