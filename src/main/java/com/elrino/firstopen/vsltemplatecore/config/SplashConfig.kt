/*
 * Groups splash-screen banner and interstitial ad ids with optional native and full-screen native
 * ad setups.
 */
package com.elrino.firstopen.vsltemplatecore.config

data class SplashConfig(
    val banner: List<String>,
    val nativeAdConfig: NativeAdConfig? = null,
    val interstitialAd: List<String>,
    val nativeAdFullScreenConfig: NativeAdConfig? = null,
    val layoutNativeFullScreen: Int? = null
)
