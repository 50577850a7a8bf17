/*
 * Coroutine body launched when the ONB2 page activates. It preloads two native ad configs, under
 * the _2 and ALL_PRICE keys, only when the primary ob2 native flag is on and the preloader allows
 * the two given keys.
 */
package app.onboarding3

import app.config.AdRemoteConfig
import app.config.PrimaryNativeOb2Flag
import app.preload.NativeAdPreloader
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

internal class PreloadNativeAdCoroutine(
    val fragment: BaseOnboardingFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The secondary flag alone never triggers a preload, although hasNativeAd counts it.
        if (AdRemoteConfig.store.readBoolean(PrimaryNativeOb2Flag)) {
            if (NativeAdPreloader.canPreload(
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                )
            ) {
                // Returns without preloading if the fragment is no longer attached to an activity.
                val context = fragment.activity ?: return
                NativeAdPreloader.preload(
                    context,
                    AppUtils.createPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"),
                    AppUtils.createPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"),
                )
            }
        }
    }
}
