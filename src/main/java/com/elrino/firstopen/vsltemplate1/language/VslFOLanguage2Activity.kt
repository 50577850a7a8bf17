package com.elrino.firstopen.vsltemplate1.language

import android.os.Bundle
import app.flow2.LanguageBaseActivity
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOUtils

class VslFOLanguage2Activity : LanguageBaseActivity(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsUtils.logEventLFO2View()
    }

    /**
     * Every branch needs one of the LFO2 flags; with all off no native ad is requested. The
     * template's config picks the first preloaded floor, else the all-price unit.
     */
    override fun getNativeAdConfig(): AdPreloadRequest? {
        return if (NativeLFOUtils.isEnableNativeLFO2()) NativeLFOConfig.getNativeConfigDupShowing() else null
    }

    override fun loadLanguages() {
        FirebaseAnalyticsUtils.logEventCompleteLFO2()
        FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
    }
}
