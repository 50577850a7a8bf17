/*
 * Starts the onboarding native-ad preload for a LanguageActivity. It first checks that the
 * two-floor preload keys are enabled and that the EnableOnboarding1Screen config is on. Only then
 * does it read two preload configs and pass them to PreloadManager.
 */
package app.ads.preload2

import preload.PreloadManager
import app.config.ConfigDefaults
import app.config.EnableOnboarding1Screen
import app.language3.LanguageActivity
import app.utils.AppUtils

class NativeAdPreloadCoroutine(val adPreloader: LanguageActivity) {

    suspend fun start() {

        if (PreloadManager.isEnabled("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {

            if (ConfigDefaults.get(EnableOnboarding1Screen)) {

                val ob12OFloor =
                    AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")

                val allPrice =
                    AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

                // The two-floor config goes in as tier1 and the all-price config as tier2. If
                // either gate fails, no preload is requested.
                PreloadManager.preload(
                    activity = adPreloader,
                    tier1 = ob12OFloor,
                    tier2 = allPrice
                )
            }
        }
    }
}
