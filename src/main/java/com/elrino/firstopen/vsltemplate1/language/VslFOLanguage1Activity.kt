package com.elrino.firstopen.vsltemplate1.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.flow2.LanguageBaseActivity
import app.flow2.runLanguageStart
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.core.data.model.FOLanguage as LanguageModel
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import kotlinx.coroutines.launch

class VslFOLanguage1Activity : LanguageBaseActivity(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsUtils.logEventLFO1View()

        val remoteConfig = vslRemoteFirstOpen
        if (remoteConfig.lfo2Enable) {
            // The second language screen is preloaded only when it will be shown, matching the
            // navigation check in onLanguageChanged.
            lifecycleScope.launch { runLanguageStart() }
        }

        // Takes the first onboarding native ad slot; a slot without ids preloads nothing.
        if (remoteConfig.obShowNativeOb1) {
            NativeOBUtils.preloadNativeContentByIndex(this, 0)
        }

        if (remoteConfig.obShowNativeHighOBFullScr) {
            NativeOBUtils.preloadNativeFullScr2Floor(this)
        }
    }

    override fun getNativeAdConfig(): AdPreloadRequest? {
        // Without the all-floors flag only the second id is used (see the template's LFO1 config).
        return if (vslRemoteFirstOpen.lfo1NativeLanguage) NativeLFOConfig.getAdLFO1Config() else null
    }

    override fun onLanguageChanged(language: LanguageModel) {
        if (vslRemoteFirstOpen.lfo2Enable) {
            // Without the second-language flag nothing happens here, and the flow ends through
            // the Next button instead.
            FirebaseAnalyticsUtils.logEventCompleteLFO1()
            openNextScreen(VslFOLanguage2Activity::class.java)
        }
    }

    override fun loadLanguages() {
        FirebaseAnalyticsUtils.logEventCompleteLFO1()
        FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
    }
}
