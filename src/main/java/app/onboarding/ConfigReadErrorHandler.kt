/*
 * Decides what a failed config read turns into: the repository passes case 0 for the app config
 * flow and 1 for the palette flow, and each case recovers with that proto's default instance.
 */
package app.onboarding

import android.util.Log
import app.onboarding6.CustomColorList
import app.onboarding6.OnboardingConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigReadErrorHandler(private val caseIndex: Int) {
    suspend fun handle(collector: FlowCollector<Any?>, cause: Throwable) {
        when (caseIndex) {
            0 -> {
                Log.e("UiConfigDataStore", "Get app config failed", cause)
                collector.emit(OnboardingConfig.getDefaultInstance())
            }
            1 -> {
                Log.e("UiConfigDataStore", "Get app ui config failed", cause)
                collector.emit(CustomColorList.getDefaultInstance())
            }
            else -> {
                // Any other case logs and rethrows, so the flow fails.
                Log.e("UiConfigDataStore", "Read failed", cause)
                throw cause
            }
        }
    }
}
