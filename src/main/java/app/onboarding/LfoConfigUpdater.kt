/*
 * Writes an LFO config into the stored app config through a DataStore read-modify-write, so the
 * stored onboarding screens survive, and returns the updated config.
 */
package app.onboarding

import android.util.Log
import app.config.ui.LfoUiConfig
import app.onboarding6.OnboardingConfig

class LfoConfigUpdater(
    private val lfoConfig: LfoUiConfig,
    private val repository: UiConfigRepository
) {
    suspend fun update(): OnboardingConfig {
        Log.d("UiConfigDataStore", "Updating LFO config ${lfoConfig}")
        return repository.context.appConfigStore.updateData { appConfig ->
            LfoConfigBuilder(lfoConfig).build(appConfig)
        }
    }
}
