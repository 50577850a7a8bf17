/*
 * Decides which native ads to preload into the shared NativeAdPreloader singleton from
 * remote-config flags, and maps native ad slots to layout ids. Each preload method first checks
 * whether ads are already ready for its keys, then reads two boolean flags. With both flags on, it
 * preloads the 2-floor request, suspends until that ad resolves, and preloads the all-price
 * request only if none arrived. With one flag on, it preloads just that request, and with neither
 * it does nothing. The class holds no fields, so DEFAULT and SECONDARY behave identically and
 * share the preloader's cache.
 */
package app.preload2

import android.app.Activity
import app.ads5.AdGate
import app.interstitial.preloadAd
import app.nativeads.preload.NativeAdPreloader
import app.remoteconfig.Lfo2AllPriceKey
import app.remoteconfig.Lfo2FloorKey
import app.remoteconfig.Layout0Key
import app.remoteconfig.Layout1Key
import app.remoteconfig.Layout3Key
import app.remoteconfig.ObAllPriceKey
import app.remoteconfig.ObFloorKey
import app.remoteconfig.RemoteConfigStore
import app.requests.NativeRequests
import app.timing.AdLayout
import Eg.Utils

class PreloadManager {

    /**
     * Ties a slot to its remote-config key and its fallback layout.
     */
    private enum class LayoutKey(
        private val remoteKey: String,
        private val default: AdLayout,
    ) {
        LAYOUT0(Layout0Key.key, Layout0Key.fallback),
        LAYOUT1(Layout1Key.key, Layout1Key.fallback),
        LAYOUT3(Layout3Key.key, Layout3Key.fallback),
        ;

        // Falls back to the key's default when the stored value is missing, blank or unknown.
        fun read(): AdLayout = try {
            val store = RemoteConfigStore.preferences()
            // The default's string value is passed as the fallback for a missing key; a stored
            // value such as "abc" that matches no AdLayout.value ends in default at the
            // firstOrNull step.
            val value = store.getString(remoteKey, default.defaultValue())
            val safe = if (value.isNullOrBlank()) default.defaultValue() else value
            AdLayout.values().firstOrNull { it.value == safe } ?: default
        } catch (e: Throwable) {
            default
        }
    }

    suspend fun preloadFloorAds(activity: Activity) {
        val isFL1 = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val isFL2 = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")

        // If either key already has a ready ad, nothing is preloaded.
        if (isFL1 || isFL2) return

        val showAllPrice = RemoteConfigStore.readBoolean(Lfo2AllPriceKey)
        val show2Floor = RemoteConfigStore.readBoolean(Lfo2FloorKey)

        when {
            // Both enabled: try the 2-floor ad first and fall back to the all-price one.
            show2Floor && showAllPrice -> {
                NativeAdPreloader.getInstance().preloadAd(
                    activity,
                    Utils.nativeLfo2Floor2Request()
                )
                // awaitAd suspends this coroutine; a null result is taken to mean the 2-floor load
                // produced no ad.
                val isFL1 = NativeAdPreloader.getInstance()
                    .awaitAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                if (isFL1 == null) {
                    NativeAdPreloader.getInstance().preloadAd(
                        activity,
                        Utils.nativeLfo2AllPriceRequest()
                    )
                }
            }

            show2Floor && !showAllPrice -> {
                NativeAdPreloader.getInstance().preloadAd(
                    activity,
                    Utils.nativeLfo2Floor2Request()
                )
            }

            !show2Floor && showAllPrice -> {
                NativeAdPreloader.getInstance().preloadAd(
                    activity,
                    Utils.nativeLfo2AllPriceRequest()
                )
            }
        }
    }

    suspend fun preloadFullScreenAds(activity: Activity) {
        // These flags are true when the key has no ready ad, the opposite sense of isPreloaded, so
        // preloading goes ahead only when both keys are empty.
        val isFL1 = NativeAdPreloader.getInstance().getReadyAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()
        val isFL2 = NativeAdPreloader.getInstance().getReadyAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            .isEmpty()

        if (isFL1 && isFL2) {
            val showAllPrice = RemoteConfigStore.readBoolean(ObAllPriceKey)
            val show2Floor = RemoteConfigStore.readBoolean(ObFloorKey)

            when {
                // Both enabled: try the 2-floor ad first and fall back to the all-price one.
                show2Floor && showAllPrice -> {
                    NativeAdPreloader.getInstance().preloadAd(
                        activity,
                        NativeRequests.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    )
                    val isFL1 =
                        NativeAdPreloader.getInstance().awaitAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    if (isFL1 == null) {
                        NativeAdPreloader.getInstance().preloadAd(
                            activity,
                            NativeRequests.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                        )
                    }
                }

                show2Floor && !showAllPrice -> {
                    NativeAdPreloader.getInstance().preloadAd(
                        activity,
                        NativeRequests.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    )
                }

                !show2Floor && showAllPrice -> {
                    NativeAdPreloader.getInstance().preloadAd(
                        activity,
                        NativeRequests.forKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT = PreloadManager()
        @JvmField
        val SECONDARY = PreloadManager()

        @JvmStatic
        fun isPreloaded(preloadKey: String): Boolean =
            NativeAdPreloader.getInstance().getReadyAds(preloadKey).isNotEmpty()

        @JvmStatic
        fun resolveLayout(slotIndex: Int): Int {
            // The slot's native config comes from AdGate's current configuration and turns the
            // chosen remote layout into a layout id.
            val config = AdGate.instance.config().slots
                .nativeAdIds[slotIndex].nativeConfig()
            // Slots 0, 1 and 3 read their own remote key; any other index, such as 2, uses
            // LAYOUT_1 without consulting remote config.
            val remoteLayout = when (slotIndex) {
                0 -> LayoutKey.LAYOUT0.read()
                1 -> LayoutKey.LAYOUT1.read()
                3 -> LayoutKey.LAYOUT3.read()
                else -> AdLayout.LAYOUT_1
            }
            return config.resolveLayoutId(remoteLayout)
        }
    }
}
