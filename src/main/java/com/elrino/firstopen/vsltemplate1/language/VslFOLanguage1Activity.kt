package com.elrino.firstopen.vsltemplate1.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.preloadNativeAd
import com.google.android.gms.internal.measurement.Z1
import defaults.DefaultValueProvider
import app.ads.guard.ServiceGuard
import kotlinx.coroutines.launch
import app.flow2.LanguageBaseActivity
import app.timing.AdLayout
import app.language.model.LanguageModel
import app.nativeads.preload.NativeAdPreloader
import paywall.helpers.PayWallUtils
import app.preload.AdPreloader
import remote.FirstOpenConfig
import remote.Language2Enabled
import remote.NativeLfo1AllFloors
import remote.NativeLfo1Layout
import remote.NativeLfo1ReloadEnabled
import remote.PreloadNativeObFullScreen
import remote.PreloadNativeObFullScreen2Floor
import adrequest.AdPreloadRequest

class VslFOLanguage1Activity : LanguageBaseActivity(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { observeLanguageSelection() }

        val remoteConfig = FirstOpenConfig.remoteConfig
        if (remoteConfig.getBoolean(Language2Enabled)) {
            // The second language screen is preloaded only when it will be shown, matching the
            // navigation check in onLanguageSelected.
            lifecycleScope.launch { preloadNextLanguageScreen() }
        }

        val preloadHolder = NativeAdPreloader.holder
        if (remoteConfig.getBoolean(PreloadNativeObFullScreen)) {
            // Takes the first onboarding native ad slot; an empty id list still passes a null
            // request on to preloadNativeAd.
            val nativeAd = ServiceGuard.instance.getConfig().onboardingConfig.nativeAds[0].getNativeAdConfig()
            val request = if (nativeAd.adUnitIds.isNotEmpty()) {
                PayWallUtils.buildNativeRequest(0, AdPreloader.preloadKeyFor(0), nativeAd.adUnitIds)
            } else {
                null
            }
            preloadNativeAd(preloadHolder.getPreloadManager(), this, request)
        }

        if (remoteConfig.getBoolean(PreloadNativeObFullScreen2Floor)) {
            preloadNativeAd(
                preloadHolder.getPreloadManager(),
                this,
                PayWallUtils.requestForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            )
        }
    }

    override fun createNativeAdRequest(): AdPreloadRequest {
        val nativeAd = ServiceGuard.instance.getConfig().languageConfig.nativeAd
        val remoteConfig = FirstOpenConfig.remoteConfig
        val adUnitIds = if (remoteConfig.getBoolean(NativeLfo1AllFloors)) {
            nativeAd.adUnitIds.toTypedArray()
        } else {
            // Without the all-floors flag only the second id is used, so the list must hold at
            // least two ids or this throws.
            arrayOf(nativeAd.adUnitIds[1])
        }
        // An empty id list fails the request outright instead of building an empty unit.
        if (adUnitIds.isEmpty()) {
            throw Throwable("No ad unit id provided")
        }
        // Two or three ids form a multi-floor unit; any other count uses the first id only.
        val adUnitId: AdUnitId = when (adUnitIds.size) {
            2 -> AdUnitId.AdUnitIdDouble(adUnitIds[0], adUnitIds[1])
            3 -> AdUnitId.AdUnitIdTriple(adUnitIds[0], adUnitIds[1], adUnitIds[2])
            else -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
        }

        val layoutKey = NativeLfo1Layout
        // Stored layout value; a blank or unknown value falls back to the key's default.
        val layout = runCatching {
            val preferences = remoteConfig.getPreferences()
            val stored = preferences.getString(
                layoutKey.key,
                (layoutKey.defaultValue as DefaultValueProvider).value()
            )?.takeUnless { it.isBlank() }
                ?: (layoutKey.defaultValue as DefaultValueProvider).value()
            // A stored value matching no AdLayout falls back to the key's default; any failure in
            // reading gives null, which is also replaced by the default below.
            AdLayout.values().firstOrNull { it.value == stored } ?: layoutKey.defaultValue
        }.getOrNull()

        return AdPreloadRequest(
            adUnitId,
            nativeAd.getLayoutId((layout ?: layoutKey.defaultValue) as AdLayout),
            null,
            true,
            "PRELOAD_KEY_NATIVE_LFO1",
            FirstOpenConfig.remoteConfig.getBoolean(NativeLfo1ReloadEnabled)
        )
    }

    override fun onLanguageSelected(language: LanguageModel) {
        if (FirstOpenConfig.remoteConfig.getBoolean(Language2Enabled)) {
            // Without the second-language flag nothing happens here, and the flow ends through
            // onLanguageFlowCompleted instead.
            Z1.a_3?.a(null, "complete_lfo1")
            this.navigateTo(VslFOLanguage2Activity::class.java)
        }
    }

    override fun onLanguageFlowCompleted() {
        Z1.a_3?.a(null, "complete_lfo1")
        Z1.a_3?.a(null, "complete_lfo_flow")
    }
}
