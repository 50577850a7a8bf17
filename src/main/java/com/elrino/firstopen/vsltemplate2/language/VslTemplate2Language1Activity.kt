package com.elrino.firstopen.vsltemplate2.language

import adrequest.AdPreloadRequest
import nativelayout.NativeLayoutType
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.Z1
import app.flow2.LanguageBaseActivity
import analytics.AnalyticsBundleFactory
import kotlinx.coroutines.launch
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import ads.preloadAd
import languagemodel.Language
import languageitem.SecondLanguageItem
import preloadrequest.AdRequestFactory
import app.preload2.PreloadManager
import app.nativeads.preload.NativeAdPreloader
import app.ads5.AdGate
import vslconfig.VslTemplate2Config
import entryconfig.EntryConfig
import entryconfig.Lfo2Enabled
import entryconfig.Lfo1BannerFlow
import entryconfig.Lfo1BannerPreload
import entryconfig.ObFullScreenFloor1Preload
import entryconfig.ObFullScreenFloor2Preload
import entryconfig.Lfo1AllAdUnitIds
import entryconfig.Lfo1NativeLayout
import entryconfig.Lfo1NeedLoadAd

/**
 * VSL T2 language screen 1 (LFO1). Preloads onboarding native ads depending on
 * the entry config and, when LFO2 is enabled, opens
 * [VslTemplate2Language2Activity] after a language is picked.
 */
class VslTemplate2Language1Activity : LanguageBaseActivity(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            runLanguageFlow(this@VslTemplate2Language1Activity)
        }
        // The second flow is started only when LFO2 is enabled; the language flow always runs.
        if (EntryConfig.store.readBoolean(Lfo2Enabled)) {
            lifecycleScope.launch {
                runSecondFlow(this@VslTemplate2Language1Activity)
            }
        }

        val nativeAdPreloader = NativeAdPreloader
        val isNative = EntryConfig.store.readBoolean(Lfo1BannerFlow)
        // Banner flow and onboarding full-screen preloads exclude each other: at most one branch
        // runs per launch.
        if (isNative) {
            val needBannerLfo1 = EntryConfig.store.readBoolean(Lfo1BannerPreload)
            if (needBannerLfo1) {
                nativeAdPreloader.getPreloadManager()
                val templateConfig = AdGate.getConfig() as VslTemplate2Config
                AnalyticsBundleFactory.create(templateConfig)
            }
        } else {
            val showFullScrFloor1 =
                EntryConfig.store.readBoolean(ObFullScreenFloor1Preload)
            if (showFullScrFloor1) {
                // Reads the first onboarding screen's native ad; this throws if the onboarding
                // list is empty.
                val adConfig = AdGate.getConfig().onboardingConfig.listOnboarding[0].nativeAd
                // With no ad unit ids the request is null, and that null is still passed to
                // preloadAd.
                val nativeConfig = if (adConfig.nativeAdIds.isNotEmpty()) {
                    AdRequestFactory.buildAdPreload(
                        adIndex = 0,
                        layoutType = PreloadManager.resolveLayoutType(0),
                        adUnitId = adConfig.nativeAdIds
                    )
                } else null
                nativeAdPreloader.getPreloadManager().preloadAd(
                    this@VslTemplate2Language1Activity,
                    nativeConfig
                )
            }
            val needFullScr2f = EntryConfig.store.readBoolean(ObFullScreenFloor2Preload)
            if (needFullScr2f) {
                nativeAdPreloader.getPreloadManager().preloadAd(
                    this@VslTemplate2Language1Activity,
                    AdRequestFactory.forPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                )
            }
        }

    }

    override fun getNativeAdConfig(): AdPreloadRequest {
        val config =
            AdGate.getConfig().languageConfig.nativeAd
        val allAdUnitIds =
            if (EntryConfig.store.readBoolean(Lfo1AllAdUnitIds))
                // When the flag is off only the second id is used, so nativeAdIds must hold at
                // least two entries or this throws.
                config.nativeAdIds.toTypedArray()
            else
                arrayOf(config.nativeAdIds[1])
        // Sizes 0, 2 and 3 map to their own types; size 1, and any size above 3, fall to else and
        // keep only the first id, e.g. four ids become AdUnitIdSingle of the first.
        val adUnitIdSealed = when (allAdUnitIds.size) {
            0 -> {
                throw Throwable("No ad unit id provided")
            }

            3 -> {
                AdUnitIdTriple(
                    first = allAdUnitIds[0],
                    second = allAdUnitIds[1],
                    third = allAdUnitIds[2]
                )
            }

            2 -> {
                AdUnitIdDouble(first = allAdUnitIds[0], second = allAdUnitIds[1])
            }

            else -> {
                AdUnitIdSingle(adUnitId = allAdUnitIds[0])
            }
        }
        val entryConfigValue = Lfo1NativeLayout
        val nativeLayoutType =
            runCatching {
                val layoutValue = EntryConfig.store.getPreferences()
                    .getString(entryConfigValue.key, entryConfigValue.defaultValue.value)
                    .takeIf {
                        !it.isNullOrBlank()
                    } ?: entryConfigValue.defaultValue.value
                NativeLayoutType.values().firstOrNull { it.value == layoutValue }
                    ?: entryConfigValue.defaultValue
            }.getOrElse {
                null
            } ?: entryConfigValue.defaultValue
        val layoutId = config.resolveLayoutId(nativeLayoutType)
        val tryShowAd = EntryConfig.store.readBoolean(Lfo1NeedLoadAd)
        return AdPreloadRequest(
            adUnitIdSealed,
            layoutId,
            null,
            true,
            "PRELOAD_KEY_NATIVE_LFO1",
            tryShowAd
        )
    }

    /**
     * Picking a language moves on to LFO2 only when it is enabled; otherwise nothing happens here.
     */
    override fun onLanguageChanged(language: Language) {
        val language = language as SecondLanguageItem
        val isShowFullscreen = EntryConfig.store.readBoolean(Lfo2Enabled)
        if (isShowFullscreen) {
            Z1.a_3?.a(
                null,
                "complete_lfo1"
            )
            openNextScreen(VslTemplate2Language2Activity::class.java)

        }
    }

    /**
     * Logs both the step and the whole-flow completion events, in that order.
     */
    override fun loadLanguages() {
        Z1.a_3?.a(
            null,
            "complete_lfo1"
        )
        Z1.a_3?.a(
            null,
            "complete_lfo_flow"
        )
    }
}
