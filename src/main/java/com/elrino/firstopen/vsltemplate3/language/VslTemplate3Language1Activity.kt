/*
 * Runs the first language screen: it logs its view on create, starts warming ads for later
 * screens, and shows the LFO1 native config when its flags allow. The lfo2Enable flag decides
 * whether picking a language moves on to the second language screen.
 */
package com.elrino.firstopen.vsltemplate3.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.flow2.LanguageBaseActivity
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.core.data.model.FOLanguage as LanguageItem
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeLFOConfig
import com.elrino.firstopen.vsltemplate3.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeQuestionUtils
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import kotlinx.coroutines.launch

class VslTemplate3Language1Activity : LanguageBaseActivity(2) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FirebaseAnalyticsUtils.logEventLFO1View()
    // The same lfo2Enable flag gates both this preload and the move to the second screen in
    // onLanguageChanged.
    if (vslTemplate3RemoteConfig.lfo2Enable) {
      lifecycleScope.launch { NativeLFOUtils.preloadNativeDupAtLFO1(this@VslTemplate3Language1Activity) }
    }
    preloadAdOrBundle()
  }

  /**
   * Returns null when none of the LFO1 flags is on, meaning no native ad on this screen; else the
   * first floor already preloaded, or the all-price unit.
   */
  override fun getNativeAdConfig(): AdPreloadRequest? {
    return if (NativeLFOUtils.isEnableNativeLFO1()) NativeLFOConfig.getAdLFO1ConfigForShowing() else null
  }

  /**
   * With lfo2Enable off, a language pick neither logs LFO1 completion here nor opens the second
   * screen.
   */
  override fun onLanguageChanged(language: LanguageItem) {
    if (vslTemplate3RemoteConfig.lfo2Enable) {
      FirebaseAnalyticsUtils.logEventCompleteLFO1()
      openNextScreen(VslTemplate3Language2Activity::class.java)
    }
  }

  /**
   * Logs completion of this screen and of the whole language flow, the same pair the second screen
   * logs.
   */
  override fun loadLanguages() {
    FirebaseAnalyticsUtils.logEventCompleteLFO1()
    FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
  }

  private fun preloadAdOrBundle() {
    // If any of the three OB1 2-floor keys already has a ready ad, the onboarding preload is
    // skipped.
    val ob1Keys = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
    if (NativeOBUtils.isEnableNativeOB1() && ob1Keys.none { NativeLFOUtils.isPreloadNativeReady(it) }) {
      // Only the first two keys go to the double-id preload; the third is checked for readiness
      // but never preloaded here.
      lifecycleScope.launch { NativeOBUtils.preloadNativeOB1DoubleIds(this@VslTemplate3Language1Activity, ob1Keys[0], ob1Keys[1]) }
    }
    // The full-screen and question 1 preloads don't depend on the OB1 check above, and each has
    // its own flag.
    if (vslTemplate3RemoteConfig.obShowNativeHighOBFullScr) {
      NativeOBUtils.preloadNativeFullScr2Floor(this)
    }
    if (vslTemplate3RemoteConfig.showQuestionFlow) {
      NativeQuestionUtils.preloadQuestion1(this)
    }
  }
}
