package com.elrino.firstopen.vsltemplate2.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.flow2.LanguageBaseActivity
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.core.data.model.FOLanguage as Language
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import kotlinx.coroutines.launch

/**
 * VSL T2 language screen 1 (LFO1). Preloads onboarding native ads depending on
 * the entry config and, when LFO2 is enabled, opens
 * [VslTemplate2Language2Activity] after a language is picked.
 */
class VslTemplate2Language1Activity : LanguageBaseActivity(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsUtils.logEventLFO1View()
        val remoteConfig = vslTemplate2RemoteConfig
        // The LFO2 natives are preloaded only when the second language screen will be shown.
        if (remoteConfig.lfo2Enable) {
            lifecycleScope.launch {
                NativeLFOUtils.preloadNativeDupAtLFO1(this@VslTemplate2Language1Activity)
            }
        }

        // The first onboarding page's native and the first full-screen floor are warmed while the
        // language is picked.
        if (remoteConfig.obShowNativeOb1) {
            NativeOBUtils.preloadNativeContentByIndex(this, 0)
        }
        if (remoteConfig.obShowNativeHighOBFullScr) {
            NativeAdPreload.getInstance().preloadFO(
                this,
                NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            )
        }
    }

    override fun getNativeAdConfig(): AdPreloadRequest? {
        return if (vslTemplate2RemoteConfig.lfo1NativeLanguage) NativeLFOConfig.adLFO1Config else null
    }

    /**
     * Picking a language moves on to LFO2 only when it is enabled; otherwise nothing happens here.
     */
    override fun onLanguageChanged(language: Language) {
        val isShowFullscreen = vslTemplate2RemoteConfig.lfo2Enable
        if (isShowFullscreen) {
            FirebaseAnalyticsUtils.logEventCompleteLFO1()
            openNextScreen(VslTemplate2Language2Activity::class.java)

        }
    }

    /**
     * Logs both the step and the whole-flow completion events, in that order.
     */
    override fun loadLanguages() {
        FirebaseAnalyticsUtils.logEventCompleteLFO1()
        FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
    }
}
