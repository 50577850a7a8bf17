/*
 * Saves one onboarding screen into its slot of the stored app config; updateData hands the builder
 * the current stored value and writes the result atomically, so the other slots persist.
 */
package app.onboarding

import android.util.Log
import app.config.ui.OnboardSlot
import app.config.ui.OnboardingUiScreen
import app.onboarding6.OnboardingConfig

class OnboardingConfigUpdater(
    private val slot: OnboardSlot,
    private val screen: OnboardingUiScreen,
    private val repository: UiConfigRepository
) {
    suspend fun update(): OnboardingConfig {
        Log.d("UiConfigDataStore", "Updating onboarding config ${slot}: ${screen}")
        return repository.context.appConfigStore.updateData { appConfig ->
            OnboardingConfigBuilder(screen, slot).build(appConfig)
        }
    }
}
