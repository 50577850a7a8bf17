/*
 * Supplies the app's Compose theme. applyTheme derives a width scale from the current
 * configuration and stores it in the shared screenScale. It then provides the custom light color
 * scheme, a remembered BeautyEditActivity and the scale through composition locals. Inside those
 * providers it hands content to IAppTheme. The custom colors reach composables through
 * colorSchemeLocal, while IAppTheme receives only the Material part.
 */
package app.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

object AppTheme {
    /**
     * Shared mutable scale that applyTheme writes and scaleDp reads. Before the first applyTheme
     * it stays 1, so scaleDp returns the input unchanged; on a 720dp wide screen it becomes 2, so
     * 10.scaleDp() gives 20.
     */
    var screenScale = 1f
    /**
     * The default lambda runs only when the local is read without a provider, which is after the
     * object has initialized lightColorScheme further down. Because the local is static, changing
     * the provided value recomposes all of the provided content.
     */
    val colorSchemeLocal: ProvidableCompositionLocal<CustomColorScheme> = staticCompositionLocalOf {
        this.lightColorScheme
    }

    @Composable
    fun applyTheme(
        enableDarMode: Boolean = false,
        content: @Composable () -> Unit
    ) {
        // The width comes from the configuration, so a change to screenWidthDp, such as after
        // rotation, recomputes the scale.
        val localConfig = LocalConfiguration.current
        val screenWidthDp = localConfig.screenWidthDp
        // Scale relative to a 360dp wide screen, also kept in screenScale for scaleDp()
        val density = remember(screenWidthDp) {
            // This write happens only when screenWidthDp changes. For example, a width of 360
            // gives 1 and a width of 540 gives 1.5.
            screenScale = screenWidthDp / 360f
            screenScale
        }
        val context = LocalContext.current
        // Rebuilt only when the context or scale changes, so the same instance survives
        // recompositions at an unchanged width.
        val beautyEdit = remember(context, density) { BeautyEditActivity(density) }

        // Everything inside can read the colors, the BeautyEditActivity and the scale through
        // colorSchemeLocal, BeautyEditActivity.provide and localScale.
        CompositionLocalProvider(
            colorSchemeLocal provides lightColorScheme,
            BeautyEditActivity.provide provides beautyEdit,
            localScale provides density
        ) {
            // Only the Material ColorScheme is passed here; the extra custom colors are available
            // only through colorSchemeLocal.
            IAppTheme(
                colorScheme = lightColorScheme.material,
                content = content
            )
        }
    }

    /**
     * Maps each color role to a fixed palette entry. grey50 through grey900 take ColorPalette5
     * entries 1 to 7 in order.
     */
    private val lightColorScheme = CustomColorScheme(
        material = lightColorScheme(
            primary = ColorPalette11.Color3,
            secondary = ColorPalette11.Color2,
            background = ColorPalette11.Color5,
            surface = ColorPalette11.Color4,
            error = ColorPalette7.Color5
        ),

        textPrimary = ColorPalette7.Color1, //textPrimary
        textHighMediumEmp = ColorPalette7.Color2,
        textSecondary = ColorPalette7.Color3, //textSecondary
        textDisable = ColorPalette7.Color4,
        border = ColorPalette8.Color2,
        grey50 = ColorPalette5.Color1,
        grey100 = ColorPalette5.Color2,
        grey300 = ColorPalette5.Color3,
        grey400 = ColorPalette5.Color4,
        grey600 = ColorPalette5.Color5,
        grey700 = ColorPalette5.Color6,
        grey900 = ColorPalette5.Color7,
        main = ColorPalette11.Color1,
        main2 = ColorPalette11.Color2,
        profileLine = ColorPalette6.Color1,
        statusBarColor = ColorPalette8.Color4,
        logoutTextColor = ColorPalette8.Color3,
        `new` = ColorPalette11.Color6,
        backGroundReminder = ColorPalette9.Color5,
        reminderWaterColor = ColorPalette9.Color1,
        reminderLightingColor = ColorPalette9.Color2,
        reminderPrunColor = ColorPalette9.Color3,
        reminderRepotColor = ColorPalette9.Color4,
        btnShareStart = ColorPalette10.Color1,
        btnShareEnd = ColorPalette10.Color2,
        unselectedBottomBar = ColorPalette8.Color1,
        backgroundPopupServiceFail = ColorPalette8.Color5
    )

    /**
     * Shares the Material primary, secondary, background and surface colors with the light scheme,
     * as well as the main, reminder and share-button colors. The text, grey, border and bar colors
     * come from other palettes.
     */
    private val darkColorScheme = CustomColorScheme(
        material = darkColorScheme(
            primary = ColorPalette11.Color3,
            secondary = ColorPalette11.Color2,
            background = ColorPalette11.Color5,
            surface = ColorPalette11.Color4,
            error = ColorPalette3.Color5
        ),

        textPrimary = ColorPalette3.Color1, //textPrimary
        textHighMediumEmp = ColorPalette3.Color2,
        textSecondary = ColorPalette3.Color3, //textSecondary
        textDisable = ColorPalette3.Color4,
        border = ColorPalette4.Color1,
        grey50 = ColorPalette1.Color6,
        grey100 = ColorPalette1.Color5,
        grey300 = ColorPalette1.Color4,
        grey400 = ColorPalette1.Color3,
        grey600 = ColorPalette1.Color2,
        grey700 = ColorPalette1.Color2,
        grey900 = ColorPalette1.Color1,
        main = ColorPalette11.Color1,
        main2 = ColorPalette11.Color2,
        profileLine = ColorPalette2.Color1,
        statusBarColor = ColorPalette4.Color3,
        logoutTextColor = ColorPalette4.Color2,
        `new` = ColorPalette11.Color6,
        backGroundReminder = ColorPalette9.Color5,
        reminderWaterColor = ColorPalette9.Color1,
        reminderLightingColor = ColorPalette9.Color2,
        reminderPrunColor = ColorPalette9.Color3,
        reminderRepotColor = ColorPalette9.Color4,
        btnShareStart = ColorPalette10.Color1,
        btnShareEnd = ColorPalette10.Color2,
        unselectedBottomBar = ColorPalette4.Color4,
        backgroundPopupServiceFail = ColorPalette8.Color5,
    )
}
