/*
 * Runs the second language screen: it logs its view on create and shows the LFO2 native config.
 * When loadLanguages runs, it logs completion of LFO2 and of the whole language flow.
 */
package com.elrino.firstopen.vsltemplate3.language

import android.os.Bundle
import app.flow2.LanguageBaseActivity
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate3.admanager.NativeLFOUtils

/**
 * The constructor argument is the same one the first language screen passes.
 */
class VslTemplate3Language2Activity : LanguageBaseActivity(
  2,
) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FirebaseAnalyticsUtils.logEventLFO2View()
  }

  /**
   * Mirrors the first language screen for LFO2 keys and flags; null when all of them are off.
   */
  override fun getNativeAdConfig(): AdPreloadRequest? {
    return if (NativeLFOUtils.isEnableNativeLFO2()) NativeLFOConfig.getAdLFO2ConfigForShowing() else null
  }

  override fun loadLanguages() {
    FirebaseAnalyticsUtils.logEventCompleteLFO2()
    FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
  }
}
