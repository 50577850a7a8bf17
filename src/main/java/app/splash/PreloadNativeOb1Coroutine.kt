/*
 * Preloads the OB1 second-floor and all-price native ads only when a premium offer should show,
 * the OB1 keys can preload and the onboarding-1 flag is on.
 */
package app.splash

import app.config.ConfigDefaults
import app.config.EnableOnboarding1Screen
import adpreload.PreloadManager
import app.prefs2.AppFlowPreferences
import app.utils.AppUtils
import com.elrino.perfectme.ui.screen.splash.SplashActivity

internal suspend fun SplashActivity.preloadNativeOb1Coroutine() {
    // Checks run in order and stop at the first false one; eligibility uses the first two OB1
    // keys, but the ads loaded use the other two.
    if (AppFlowPreferences.getInstance().shouldShowPremiumOffer() &&
        PreloadManager.canPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") &&
        ConfigDefaults.getDefaultKey().readBoolean(EnableOnboarding1Screen.getInstance())
    ) {
        val pair = Pair(
            AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2"),
            AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
        )
        PreloadManager.preload(this, pair.first, pair.second)
    }
}
