/*
 * Holds a light and a dark color scheme plus a global scale factor, and ThemeContent wraps
 * composable content in providers for them. ThemeContent derives the scale from the screen width
 * and writes it to scaleFactor, which Number.scale() reads outside composition. It then remembers
 * a Colors value built from that scale, provides the colors, that Colors value and the scale
 * through composition locals, and finally registers a ThemeRestarter on the recompose scope.
 */
package app.theme4

import android.content.Context
import android.content.res.Configuration
import g1.S_2
import scaling.ScaledValueFactory
import scaling.ThemeRestarter
import u0.O0_2
import u0.P_2
import u0.j0_2
import u0.l0_2
import wrappers.ContentWrapper

/** App theme: color schemes, screen scale factor and the composition locals that provide them. */
object AppTheme {

    /**
     * The default comes from DefaultsProvider(0), which returns defaultColors, so a read with no
     * provider above it gets the light scheme.
     */
    val localColors = O0_2(DefaultsProvider(0))
    val defaultColors = CustomColorScheme(
        material =
            r0.n_2.e(
                BaseColors.primary,
                BaseColors.main2, BaseColors.background,
                BaseColors.surface,
                LightTextColors.error,
                -4235298,
            ),
        textPrimary = LightTextColors.textPrimary,
        textHighMediumEmp = LightTextColors.textHighMediumEmp,
        textSecondary = LightTextColors.textSecondary,
        textDisable = LightTextColors.textDisable,
        border = LightSurfaceColors.border,
        grey50 = LightGreyColors.grey50,
        grey100 = LightGreyColors.grey100,
        grey300 = LightGreyColors.grey300,
        grey400 = LightGreyColors.grey400,
        grey600 = LightGreyColors.grey600,
        grey700 = LightGreyColors.grey700,
        grey900 = LightGreyColors.grey900,
        main = BaseColors.main,
        main2 = BaseColors.main2,
        profileLine = LightProfileColors.profileLine,
        logoutTextColor = LightSurfaceColors.logoutTextColor,
        statusBarColor = LightSurfaceColors.statusBarColor,
        new = BaseColors.newColor,
        backGroundReminder = ReminderColors.background,
        unselectedBottomBar = LightSurfaceColors.unselectedBottomBar,
        reminderWaterColor = ReminderColors.water,
        reminderLightingColor = ReminderColors.lighting,
        reminderPrunColor = ReminderColors.prun,
        reminderRepotColor = ReminderColors.repot,
        btnShareStart = ShareButtonColors.start,
        btnShareEnd = ShareButtonColors.end,

    )
    /**
     * Differs from defaultColors in the material builder, which is r0.n_2.c with no extra integer
     * argument, and in the Dark text, surface, grey and profile groups; the base, reminder and
     * share colors are shared.
     */
    val darkColors  =CustomColorScheme(
        material =
            r0.n_2.c(
                BaseColors.primary,
                BaseColors.main2, BaseColors.background,
                BaseColors.surface,
                DarkTextColors.error,
            ),
        textPrimary = DarkTextColors.textPrimary,
        textHighMediumEmp = DarkTextColors.textHighMediumEmp,
        textSecondary = DarkTextColors.textSecondary,
        textDisable = DarkTextColors.textDisable,
        border = DarkSurfaceColors.border,
        grey50 = DarkGreyColors.grey50,
        grey100 = DarkGreyColors.grey100,
        grey300 = DarkGreyColors.grey300,
        grey400 = DarkGreyColors.grey400,
        grey600 = DarkGreyColors.grey600,
        grey700 = DarkGreyColors.grey600,
        grey900 = DarkGreyColors.grey900,
        main = BaseColors.main,
        main2 = BaseColors.main2,
        profileLine = DarkProfileColors.profileLine,
        logoutTextColor = DarkSurfaceColors.logoutTextColor,
        statusBarColor = DarkSurfaceColors.statusBarColor,
        new = BaseColors.newColor,
        backGroundReminder = ReminderColors.background,
        unselectedBottomBar = DarkSurfaceColors.unselectedBottomBar,
        reminderWaterColor = ReminderColors.water,
        reminderLightingColor = ReminderColors.lighting,
        reminderPrunColor = ReminderColors.prun,
        reminderRepotColor = ReminderColors.repot,
        btnShareStart = ShareButtonColors.start,
        btnShareEnd = ShareButtonColors.end,
    )
    /** Screen width scale factor relative to 360dp; 1.0 until the theme is composed. */
    var scaleFactor: Float = 1.0f

    fun ThemeContent(isDarkMode: Boolean, content: C0.c_2, composer: u0.o_2, changed: Int) {
        var darkMode = isDarkMode
        composer.S(702207138)
        // Bits 0x02 and 0x04 are always set, and bits 0x30 keep the caller's value unless both are
        // zero. When both are zero, composer.h(content) picks 32 or 16, so changed = 0 gives 38 or
        // 22.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(content)) 32 else 16)
        }
        // Skip when the content is unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.L()
        } else {
            val screenWidthDp = (composer.k(S_2.a) as Configuration).screenWidthDp
            composer.Q(-860440893)
            val widthChanged = composer.d(screenWidthDp)
            var remembered = composer.G()
            val empty: P_2 = u0.l_2.a
            // The sentinel is compared by identity, so the first pass always computes the scale;
            // later passes recompute only when composer.d(screenWidthDp) returns true.
            if (widthChanged || remembered === empty) {
                // The scale factor follows the screen width relative to a 360dp design width.
                val widthScale = screenWidthDp / 360.0f
                // The global is written only on this path, so every caller of Number.scale() sees
                // the most recently computed value.
                AppTheme.scaleFactor = widthScale
                remembered = widthScale
                composer.a0(remembered)
            }
            val scale = (remembered as Number).toFloat()
            composer.p(false)
            composer.Q(-867844135)
            val context = composer.k(S_2.b) as Context
            composer.Q(-1315149801)
            // Kotlin's or on Booleans evaluates both sides, so composer.c(scale) runs even when
            // composer.f(context) already returned true.
            val inputsChanged = composer.f(context) or composer.c(scale)
            var rememberedColors = composer.G()
            if (inputsChanged || rememberedColors === empty) {
                rememberedColors = Colors(ScaledValueFactory(scale, 1))
                composer.a0(rememberedColors)
            }
            val contentColors = rememberedColors as Colors
            composer.p(false)
            composer.p(false)

            // The scale-built Colors goes to LocalScaleMeasure.local and the scale goes to
            // densityScale, whose default is 1.0f. defaultColors feeds both localColors and the
            // ContentWrapper.
            u0.d.b(
                arrayOf<j0_2>(localColors.a(defaultColors), LocalScaleMeasure.local.a(contentColors), densityScale.a(scale)),
                C0.h_2.b(
                    -1757431838, ContentWrapper(defaultColors, content, 2), composer
                ),
                composer,
                56
            )
            darkMode = false
        }
        // Re-invokes this function when the scope is recomposed.
        val scope: l0_2? = composer.r()
        if (scope != null) {
            // The restarter receives the caller's original changed value, not dirty.
            scope.d_3 = ThemeRestarter(darkMode, content, changed, 1)
        }
    }
}
