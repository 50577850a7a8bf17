package com.elrino.firstopen.core.config

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

/**
 * What a splash asks [com.elrino.firstopen.core.splash.FOCoreSplashActivity] to load.
 */
object SplashConfiguration {

    sealed interface SplashAdBannerType {
        /**
         * The splash loads a double or triple id as a low/high floor pair.
         */
        data class Banner(val adUnitId: AdUnitId) : SplashAdBannerType
        /**
         * No banner request is made and none of the banner hooks are called.
         */
        data object NoAd : SplashAdBannerType
    }

    sealed interface SplashAdFullScreenType {
        data class InterstitialAd(val adUnitId: AdUnitId) : SplashAdFullScreenType

        /** A full-screen native shown on its own screen after the splash. */
        data class NativeAd(val nativeConfig: NativeConfig) : SplashAdFullScreenType
        /**
         * This is reported to the template as a failed full-screen load, so the splash still moves
         * on.
         */
        data object NoAd : SplashAdFullScreenType
    }

    enum class SplashLoadAdType {
        /** Banner and full-screen ad are requested side by side as soon as remote config is in. */
        ALTERNATE
    }
}
