package com.elrino.firstopen.vsltemplate2.language

import android.os.Bundle
import app.flow2.LanguageBaseActivity
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeLFOUtils

class VslTemplate2Language2Activity : LanguageBaseActivity(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsUtils.logEventLFO2View()
    }

    /**
     * Any LFO2 floor flag turns ads on; with none set this returns null and no ad is shown. The
     * template's LFO native config picks the floor: a ready floor wins over one still loading, in
     * floor order, and the all-price unit is the fallback.
     */
    override fun getNativeAdConfig(): AdPreloadRequest? {
        return if (NativeLFOUtils.isEnableNativeLFO2()) NativeLFOConfig.nativeConfigDupShowing else null
    }

    /**
     * Logs the LFO2 completion first, then the whole language flow.
     */
    override fun loadLanguages() {
        FirebaseAnalyticsUtils.logEventCompleteLFO2()
        FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
    }
}
