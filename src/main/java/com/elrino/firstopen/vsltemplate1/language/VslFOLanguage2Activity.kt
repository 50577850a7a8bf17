package com.elrino.firstopen.vsltemplate1.language

import com.elrino.firstopen.core.ads.AdUnitId
import com.google.android.gms.internal.measurement.Z1
import app.flow2.LanguageBaseActivity
import app.nativeads.preload.NativeAdPreloader
import app.preload.AdPreloader
import remote.FirstOpenConfig
import remote.NativeLfo2MergePreloaded
import remote.NativeLfo2TwoFloor
import remote.NativeLfo2TwoFloorV2
import remote.NativeLfo2TwoFloorV3
import adrequest.AdPreloadRequest
import app.binding.AppSupport

class VslFOLanguage2Activity : LanguageBaseActivity(0) {

    override fun createNativeAdRequest(): AdPreloadRequest? {
        val remoteConfig = FirstOpenConfig.remoteConfig

        // Every branch needs one of the four flags; with all off no native ad is requested for
        // this screen.
        if (remoteConfig.getBoolean(NativeLfo2TwoFloor) ||
            remoteConfig.getBoolean(NativeLfo2TwoFloorV2) ||
            remoteConfig.getBoolean(NativeLfo2TwoFloorV3) ||
            remoteConfig.getBoolean(NativeLfo2MergePreloaded)
        ) {

            // Keys are checked in a fixed order, the main two-floor key first, then the
            // alternates; the first preloaded one wins, and the preload manager is asked only if
            // none is.
            val preloadResult = when {

                AdPreloader.isAdPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    AppSupport.nativeLfo2TwoFloor()
                }

                AdPreloader.isAdPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    AppSupport.nativeLfo2TwoFloorAlt1()
                }

                AdPreloader.isAdPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                    AppSupport.nativeLfo2TwoFloorAlt2()
                }

                else -> {
                    val preloadHolder = NativeAdPreloader.holder
                    when {
                        preloadHolder.getPreloadManager().hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") ->
                            AppSupport.nativeLfo2TwoFloor()

                        preloadHolder.getPreloadManager().hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") ->
                            AppSupport.nativeLfo2TwoFloorAlt1()

                        preloadHolder.getPreloadManager().hasAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") ->
                            AppSupport.nativeLfo2TwoFloorAlt2()

                        else -> null
                    }
                }
            }

            val fallbackRequest = AppSupport.nativeLfo2AllPrice()

            val adUnitId = preloadResult?.adUnitId?.let {
                // Merge mode pairs the preloaded single id with the all-price id as two floors;
                // both must be single units or the casts throw.
                if (remoteConfig.getBoolean(NativeLfo2MergePreloaded)) {
                    AdUnitId.AdUnitIdDouble(
                        (it as AdUnitId.AdUnitIdSingle).adUnitId,
                        (fallbackRequest.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    it
                }
            } ?: run {
                if (remoteConfig.getBoolean(NativeLfo2TwoFloor) ||
                    remoteConfig.getBoolean(NativeLfo2TwoFloorV2) ||
                    remoteConfig.getBoolean(NativeLfo2TwoFloorV3)
                ) {
                    val topUnit = AppSupport.nativeLfo2TwoFloor().adUnitId as AdUnitId.AdUnitIdSingle
                    val bottomUnit = fallbackRequest.adUnitId as AdUnitId.AdUnitIdSingle

                    AdUnitId.AdUnitIdDouble(
                        topUnit.adUnitId,
                        bottomUnit.adUnitId
                    )

                } else {
                    fallbackRequest.adUnitId
                }

            }

            // Key and layout follow the preloaded result when present, otherwise the all-price
            // request.
            val preloadKey = preloadResult?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"

            val layoutId = preloadResult?.layoutId ?: fallbackRequest.layoutId

            // Always true here, since this branch is entered only when one of these flags is set.
            val enable =
                remoteConfig.getBoolean(NativeLfo2TwoFloor) ||
                        remoteConfig.getBoolean(NativeLfo2TwoFloorV2) ||
                        remoteConfig.getBoolean(NativeLfo2TwoFloorV3) ||
                        remoteConfig.getBoolean(NativeLfo2MergePreloaded)

            return AdPreloadRequest(
                adUnitId = adUnitId,
                layoutId = layoutId,
                preloadKey = preloadKey,
                enableReloadActivityTop = enable,
            )
        }

        return null

    }

    override fun onLanguageFlowCompleted() {
        Z1.a_3?.a(null, "complete_lfo2")
        Z1.a_3?.a(null, "complete_lfo_flow")
    }
}
