package com.elrino.firstopen.vsltemplate4.admanager.nativead.splash

import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig

internal object NativeSplashFullScreenUtils {

    /**
     * The full-screen native shown after the splash, from splashConfig.nativeAdFullScreenConfig:
     * ids in the order high floor, high floor 1, all price, each kept only while its remote flag is
     * on. With no config or no id left the slot is disabled.
     */
    val nativeFullScreenSplash: NativeConfig
        get() {
            val config = VslTemplate4FirstOpenSDK.configTemplate.splashConfig.nativeAdFullScreenConfig
            val ids = config?.nativeAdIds.orEmpty()
            // The size checks keep one id from being listed twice. All flags on: [a, b, c] gives
            // a, b, c; [a, b] gives a, b; [a] gives a.
            val enabled = listOfNotNull(
                ids.getOrNull(0)?.takeIf { ids.size > 1 && vslTemplate4RemoteConfig.splashNativeFullScrHigh },
                ids.getOrNull(1)?.takeIf { ids.size > 2 && vslTemplate4RemoteConfig.splashNativeFullScrHigh1 },
                ids.lastOrNull()?.takeIf { vslTemplate4RemoteConfig.splashNativeFullScr },
            )
            // With every flag off, the last id (if any) still fills the config, but isEnableNative
            // is false.
            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(*enabled.ifEmpty { listOf(ids.lastOrNull().orEmpty()) }.toTypedArray()),
                layoutId = config?.layoutId ?: 0,
                preloadKey = "PRELOAD_KEY_NATIVE_SPLASH_FULL_SCR",
                isEnableNative = enabled.isNotEmpty()
            )
        }
}
