/*
 * Exposes the two stored protos as flows that survive read errors and assembles them into the
 * onboarding UI model; loadUiConfig is the blocking entry point.
 */
package app.onboarding

import android.content.Context
import app.config.ui.AppUiConfig
import app.config.ui.ButtonUiConfig
import app.config.ui.OnboardSlot
import app.config.ui.OnboardingUiScreen
import app.onboarding6.CustomColor
import app.onboarding6.CustomColorList
import app.onboarding6.OnboardingScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import androidx.datastore.dataStore
import kotlinx.coroutines.runBlocking

/** The palette's colours (the generated list is untyped). */
val CustomColorList.customColorsList: List<CustomColor>
    get() = customColors.filterIsInstance<CustomColor>()

/** The remote onboarding/LFO texts (onboard_config_content), saved by the splash. */
val Context.appConfigStore by dataStore("app_config.pb", DefaultProtoSerializer)

/** The remote colour palette (onboard_design_system) the texts' colour ids point into. */
val Context.colorPaletteStore by dataStore("onboarding_color_palette.pb", AppUiPreferencesSerializer)

class UiConfigRepository(val context: Context) {
    // Blocks the calling thread until the fetch ends, which the fetch bounds with its 200 ms
    // timeout, and returns null when the flag is off or time runs out.
    fun loadUiConfig(): AppUiConfig? {
        return runBlocking { DelayedConfigFetch(this@UiConfigRepository).fetch() }
    }

    // On a read failure this flow logs and emits a default app config instead of failing.
    val appConfigFlow = context.appConfigStore.data
        .catch { ConfigReadErrorHandler(0).handle(this as FlowCollector<Any?>, it) }

    // Falls back to the default palette, whose colour list is empty, so every colour lookup then
    // yields an empty string.
    val uiConfigFlow = context.colorPaletteStore.data
        .catch { ConfigReadErrorHandler(1).handle(this as FlowCollector<Any?>, it) }

    // Maps one stored screen to the UI model, resolving each of its five colour ids by a separate
    // scan for the first palette entry with that id; later duplicates are ignored and a missing id
    // becomes an empty string.
    fun buildStepConfig(
        slot: OnboardSlot,
        proto: OnboardingScreen,
        uiConfig: CustomColorList
    ): OnboardingUiScreen {
        return OnboardingUiScreen(
            type = slot,
            content = proto.content,
            backgroundTextColorHex = uiConfig.customColorsList
                .firstOrNull { it.colorId == proto.backgroundTextColor }?.colorValue ?: "",
            title = proto.title,
            titleColorHex = uiConfig.customColorsList
                .firstOrNull { it.colorId == proto.titleColor }?.colorValue ?: "",
            subtitle = proto.subtitle,
            subtitleColorHex = uiConfig.customColorsList
                .firstOrNull { it.colorId == proto.subtitleColor }?.colorValue ?: "",
            buttonConfig = ButtonUiConfig(
                text = proto.buttonContent,
                textColorHex = uiConfig.customColorsList
                    .firstOrNull { it.colorId == proto.buttonContentColor }?.colorValue ?: ""
            ),
            isImageDisplayed = proto.isImage,
            sliderColorHex = uiConfig.customColorsList
                .firstOrNull { it.colorId == proto.sliderColor }?.colorValue ?: "",
            showBackgroundContent = proto.showBackgroundContent
        )
    }
}
