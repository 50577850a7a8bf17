/*
 * Reads the stored app config and colour palette once each and joins them into the UI model,
 * turning every stored colour id into a hex value from the palette.
 */
package app.onboarding

import android.util.Log
import app.config.ui.AppUiConfig
import app.config.ui.LfoUiConfig
import app.config.ui.OnboardSlot
import kotlinx.coroutines.flow.first

class UiConfigCombiner(private val repository: UiConfigRepository) {
    suspend fun combine(): AppUiConfig {
        // first() takes the current stored value, or the default instance emitted after a read
        // error.
        val appConfig = repository.appConfigFlow.first()
        Log.d("UiConfigDataStore", "Get App config ${appConfig}")
        val uiConfig = repository.uiConfigFlow.first()
        Log.d("UiConfigDataStore", "Get UI config ${uiConfig}")

        // A colour id absent from the palette gives an empty hex string rather than an error.
        val lfo = LfoUiConfig(
            buttonUrlOrPath = appConfig.lfo.lfoButton,
            buttonColorHex = uiConfig.customColorsList
                .firstOrNull { it.colorId == appConfig.lfo.lfoButtonColor }?.colorValue ?: ""
        )

        val onboardingScreens = listOf(
            repository.buildStepConfig(OnboardSlot.ONB1, appConfig.onb1, uiConfig),
            repository.buildStepConfig(OnboardSlot.ONB2, appConfig.onb2, uiConfig),
            repository.buildStepConfig(OnboardSlot.ONB4, appConfig.onb4, uiConfig)
        )

        return AppUiConfig(
            lfoConfig = lfo,
            onboardingScreens = onboardingScreens
        )
    }
}
