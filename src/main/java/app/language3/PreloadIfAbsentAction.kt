/*
 * Starts the LFO2 native-ad preload through PreloadManager, choosing the config pair by s0_2.c.
 */
package app.language3

import adconfig.NativeAdConfigs
import adpreload.PreloadManager
import androidx.datastore.preferences.protobuf.s0_2
import app.nativeads.preload.NativeAdPreloader

class PreloadIfAbsentAction(val host: LanguageHost) {
    suspend operator fun invoke() {
        if (s0_2.c) {
            val keys = listOf(
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            )
            //先判断是否在load
            val isLoading = keys.any { key ->
                NativeAdPreloader.preloader.isExistLoadingCache(key)
            }

            // If any key is still loading, a preload is already in flight, so returning avoids
            // starting a second one.
            if (isLoading) {
                return
            }

            // take(2) covers both keys, so one ready ad on either key is enough to skip
            // preloading.
            val hasNativeAd = keys.take(2).any { key ->
                NativeAdPreloader.preloader.getReadyAds(key).isNotEmpty()
            }

            if (hasNativeAd) {
                return
            }
            PreloadManager.preload(
                host,
                NativeAdConfigs.lfo2FloorConfig2(),
                NativeAdConfigs.lfo2AllPriceConfig()
            )
        } else {
            // This branch always preloads, with no check for loading or ready ads.
            PreloadManager.preload(
                host,
                NativeAdConfigs.lfo2FloorConfig(null),
                NativeAdConfigs.lfo2AllPriceConfig()
            )
        }
    }
}
