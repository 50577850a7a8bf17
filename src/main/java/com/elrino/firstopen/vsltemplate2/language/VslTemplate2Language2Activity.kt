package com.elrino.firstopen.vsltemplate2.language

import app.interstitial.AdUnitIdDouble
import ads.AdUnitIdSealed
import app.interstitial.AdUnitIdSingle
import adrequest.AdPreloadRequest
import com.google.android.gms.internal.measurement.Z1
import app.flow2.LanguageBaseActivity
import app.preload2.PreloadManager
import app.nativeads.preload.NativeAdPreloader
import Eg.Utils
import entryconfig.EntryConfig
import entryconfig.Lfo2FloorAds
import entryconfig.Lfo2FloorAdsPreloaded
import entryconfig.Lfo2FloorAdsOnDemand
import entryconfig.Lfo2MergedFloorAds

class VslTemplate2Language2Activity : LanguageBaseActivity(1) {
    override fun getNativeAdConfig(): AdPreloadRequest? {
        // Any one of the four floor flags turns ads on; with none set this returns null and no ad
        // is shown.
        val needAds = EntryConfig.store.readBoolean(Lfo2FloorAds)
                || EntryConfig.store.readBoolean(Lfo2FloorAdsPreloaded)
                || EntryConfig.store.readBoolean(Lfo2FloorAdsOnDemand)
                || EntryConfig.store.readBoolean(Lfo2MergedFloorAds)
        var preloadAdConfig: AdPreloadRequest? = null
        if (needAds) {
            // Loaded floors are checked before ones still loading, and floors in order 1 to 3, so
            // a ready ad wins over one in progress.
            preloadAdConfig = when {
                // 2f floor_1
                PreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    Utils.nativeLfo2FloorRequest()
                }
                // 2f floor_2
                PreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    Utils.nativeLfo2Floor1Request()
                }
                // 2f floor_3
                PreloadManager.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                    Utils.nativeLfo2Floor2Request()
                }
                // 2f floor_1 loading
                NativeAdPreloader.getPreloadManager()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    Utils.nativeLfo2FloorRequest()
                }
                // 2f floor_2 loading
                NativeAdPreloader.getPreloadManager()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    Utils.nativeLfo2Floor1Request()
                }
                // 2f floor_3 loading
                NativeAdPreloader.getPreloadManager()
                    .isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                    Utils.nativeLfo2Floor2Request()
                }

                else -> null
            }

            val adAllPriceRequest: AdPreloadRequest =
                Utils.nativeLfo2AllPriceRequest()
            val showAdRequest = adAllPriceRequest
            // In merged mode a matched floor id is paired with the all-price id, e.g. floor X plus
            // all-price Y becomes AdUnitIdDouble(X, Y); both requests must hold a single id or the
            // cast throws.
            val mergeAdUnitId: AdUnitIdSealed? = (preloadAdConfig?.adUnitId).run {
                if (preloadAdConfig != null) {
                    if (EntryConfig.store.readBoolean(Lfo2MergedFloorAds)) {
                        AdUnitIdDouble(
                            first = (this as AdUnitIdSingle).adUnitId,
                            second = (showAdRequest.adUnitId as AdUnitIdSingle).adUnitId
                        )
                    } else this
                } else {
                    // With no floor found, the plain floor flags still pair the first floor with
                    // all-price; merged mode alone falls back to the all-price id.
                    if (EntryConfig.store.readBoolean(Lfo2FloorAds)
                        || EntryConfig.store.readBoolean(Lfo2FloorAdsPreloaded)
                        || EntryConfig.store.readBoolean(Lfo2FloorAdsOnDemand)
                    ) {
                        AdUnitIdDouble(
                            first = (Utils.nativeLfo2FloorRequest().adUnitId as AdUnitIdSingle).adUnitId,
                            second = (showAdRequest.adUnitId as AdUnitIdSingle).adUnitId
                        )
                    } else null
                }
            }
            // Layout and preload key come from the matched floor when there is one, otherwise from
            // the all-price request and its key.
            preloadAdConfig = AdPreloadRequest(
                mergeAdUnitId ?: showAdRequest.adUnitId,
                preloadAdConfig?.adLayoutResId ?: showAdRequest.adLayoutResId,
                preloadAdConfig?.preloadKey
                    ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                if (
                    EntryConfig.store.readBoolean(Lfo2FloorAds)
                    || EntryConfig.store.readBoolean(Lfo2FloorAdsPreloaded)
                    || EntryConfig.store.readBoolean(Lfo2FloorAdsOnDemand)
                    || EntryConfig.store.readBoolean(Lfo2MergedFloorAds)
                ) true else false
            )
        }
        return preloadAdConfig
    }

    /**
     * Logs the LFO2 completion first, then the whole language flow.
     */
    override fun loadLanguages() {
        Z1.a_3?.a(
            null,
            "complete_lfo2"
        )
        Z1.a_3?.a(
            null,
            "complete_lfo_flow"
        )
    }
}
