/*
 * Language screen variant that offers a native ad config only when a feature check passes and logs
 * analytics around the screen. A view event is logged in onCreate, and three completion events are
 * logged when the next button is pressed. startTime is set when the activity object is built,
 * before onCreate runs.
 */
package com.elrino.firstopen.vsltemplate4.language.language2

import android.os.Bundle
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOConfig
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOUtils
import com.elrino.firstopen.vsltemplate4.language.VslTemplate4LanguageActivity

open class VslTemplate4Language2BaseActivity : VslTemplate4LanguageActivity() {
    protected open val TAG: String = "VslTemplate4Language2BaseActivity"
    private val startTime: Long = System.currentTimeMillis()

    /**
     * When isEnableNativeLFO2() is false this returns null instead of a config.
     */
    override fun getNativeAdConfiguration(): NativeConfig? {
        return if (NativeLFOUtils.isEnableNativeLFO2()) {
            NativeLFOConfig.getAdLFO2ConfigForShowing()
        } else {
            null
        }
    }

    override fun onButtonLanguageNextListener() {
        FirebaseAnalyticsUtils.logEventCompleteLFO2()
        FirebaseAnalyticsUtils.logEventCompleteLFOFlow()
        // Elapsed milliseconds since construction: built at 1000 and tapped at 4500 gives 3500.
        FirebaseAnalyticsUtils.logEventLFO2Complete(System.currentTimeMillis() - startTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base setup runs first, so the log and view event follow it.
        super.onCreate(savedInstanceState)
        VslTemplate4FirstOpenSDK.logInfo("$TAG is showing")
        FirebaseAnalyticsUtils.logEventLFO2View()
    }

}
