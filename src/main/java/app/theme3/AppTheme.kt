/*
 * Holds the app's light custom color scheme and hands it to composed content together with a
 * width-based scale and matching typography. ProvideAppTheme divides the current screen width by
 * 430 to get the scale and writes it into the shared density field. It builds typography from that
 * scale and the font family, then passes colors, typography and scale through the provider call
 * before composing the content. Because density is a global var, ThemeLocals' Int.scaledValue
 * multiplies by 1f until ProvideAppTheme has run once, and afterwards by the ratio it last
 * computed.
 */
package app.theme3

import android.content.Context
import android.content.res.Configuration

import app.beautify.template.ComposeContentLambda
import app.fitting.edit.DependencyProvider

import g1.S_2

import r1.q_2

import recompose.RestartGroupLambda

import u0.O0_2
import u0.P_2
import u0.j0_2
import u0.l0_2

object AppTheme {
    // Screen width divided by the 430dp design width; updated by ProvideAppTheme.
    var density = 1f

    /**
     * This is the only scheme ProvideAppTheme hands to the providers and to ComposeContentLambda.
     */
    val customColors: CustomColorScheme = CustomColorScheme(
        material = r0.n_2.e(
            ThemeColors.themeBackground,
            ThemeColors.themeAccent,
            ThemeColors.themeBorder,
            ThemeColors.themeForeground,
            ContainerColors.containerOutline,
            -4235298
        ),
        textPrimary = ContainerColors.containerLow,
        textHighMediumEmp = ContainerColors.containerMid,
        textSecondary = ContainerColors.containerHigh,
        textDisable = ContainerColors.containerHighest,
        border = SurfaceColors.surfaceLight,
        grey50 = LightGreys.tokenOne,
        grey100 = LightGreys.tokenTwo,
        grey300 = LightGreys.tokenThree,
        grey400 = LightGreys.tokenFour,
        grey600 = LightGreys.tokenFive,
        grey700 = LightGreys.tokenSix,
        grey900 = LightGreys.tokenSeven,
        main = ThemeColors.themeBase,
        main2 = ThemeColors.themeAccent,
        statusBarColor = SurfaceColors.surfaceDark,
        billingSelectedBorder = ThemeColors.themeHighlight,
        billingUnSelectBorder = ThemeColors.themeShadow,
        billingSelectedBg = ThemeColors.themeOverlay,
    )

    val localCustomColorsProvider = O0_2(DependencyProvider(17))

    // Dark variant of the scheme; nothing reads it.
    private val customColors2: CustomColorScheme = CustomColorScheme(
        material = r0.n_2.c(
            ThemeColors.themeBackground,
            ThemeColors.themeAccent,
            ThemeColors.themeBorder,
            ThemeColors.themeForeground,
            DarkColors.surfaceColor
        ),
        textPrimary = DarkColors.primaryColor,
        textHighMediumEmp = DarkColors.secondaryColor,
        textSecondary = DarkColors.tertiaryColor,
        textDisable = DarkColors.errorColor,
        border = AccentColors.accentPrimary,
        grey50 = DarkGreys.outlineColor,
        grey100 = DarkGreys.surfaceDarkColor,
        grey300 = DarkGreys.errorDarkColor,
        grey400 = DarkGreys.tertiaryDarkColor,
        grey600 = DarkGreys.secondaryDarkColor,
        grey700 = DarkGreys.primaryDarkColor,
        grey900 = DarkGreys.secondaryDarkColor,
        main = ThemeColors.themeBase,
        main2 = ThemeColors.themeAccent,
        statusBarColor = AccentColors.accentSecondary,
        billingSelectedBorder = ThemeColors.themeHighlight,
        billingUnSelectBorder = ThemeColors.themeShadow,
        billingSelectedBg = ThemeColors.themeOverlay
    )

    fun ProvideAppTheme(
        fontFamily: q_2,
        isSelectable: Boolean,
        content: C0.c_2,
        composer: u0.o_2,
        changed: Int,
    ) {
        var selectable = isSelectable
        composer.S(528981806)
        // Example: with changed 0, composer.f false and composer.h false, dirty is 2 or 0x30 or
        // 128 = 178, and 178 and 0x2db = 146, so the body is skipped if composer.x() is also true.
        // If composer.f returns true, dirty is 180, the mask gives 144, and the body runs.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.f(fontFamily)) 4 else 2) or changed
        } else {
            changed
        }
        dirty = dirty or 0x30
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.h(content)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && composer.x()) {
            composer.L()
        } else {
            val screenWidthDp = (composer.k(S_2.a) as Configuration).screenWidthDp
            composer.Q(-337843343)
            val widthChanged = composer.d(screenWidthDp)
            var scale = composer.G()
            val empty: P_2 = u0.l_2.a
            if (widthChanged || scale === empty) {
                // An Int divided by a Float literal is float division, so 390 / 430.0f is about
                // 0.907 and 430 gives 1.0. The same value also overwrites the shared density
                // field.
                density = screenWidthDp / 430.0f
                scale = density
                composer.a0(scale)
            }
            val scaleValue = (scale as Number).toFloat()
            composer.p(false)
            composer.Q(-89923877)
            val context = composer.k(S_2.b) as Context
            composer.Q(-670610893)
            val contextChanged = composer.f(context)
            var textSizeScale = composer.G()
            // Typography is rebuilt only when the context changes.
            if (contextChanged || textSizeScale === empty) {
                // The factory captures this pass's scaleValue and fontFamily, and only this branch
                // creates a new one.
                textSizeScale = TextSizeScale(TypographyFactory(scaleValue, fontFamily))
                composer.a0(textSizeScale)
            }
            composer.p(false)
            composer.p(false)
            // Each entry pairs a value with its holder through .a: the color scheme, the
            // typography built above and the float scale. ComposeContentLambda also receives
            // customColors directly.
            val providers = arrayOf<j0_2>(
                localCustomColorsProvider.a(customColors),
                ShapeDefaults.LocalTextSizeScale.a(textSizeScale as TextSizeScale),
                ThemeLocals.LocalScaleProvider.a(scaleValue),
            )
            u0.d.b(
                *providers,
                C0.h_2.b(985629678, ComposeContentLambda(customColors, content, 0), composer),
                composer,
                56
            )
            // This line runs only when the body runs. The restart lambda below therefore gets
            // isSelectable unchanged when the body is skipped and false otherwise.
            selectable = false
        }
        // The restart lambda captures the original changed value, not dirty, along with the same
        // font family and content.
        val scope: l0_2? = composer.r()
        if (scope != null) {
            scope.d_3 = RestartGroupLambda(fontFamily, selectable, content, changed, 2)
        }
    }

}
