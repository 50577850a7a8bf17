/*
 * Shows the full-screen native ad preloaded during splash, with a skip button that appears after a
 * delay set in remote config. The ad coroutine and the delay coroutine both run in lifecycleScope,
 * so both stop when the activity is destroyed. Skipping opens the main screen with the launching
 * extras and closes this one. The billing callback only closes it.
 */
package com.elrino.firstopen.vsltemplate4.splash

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import android.widget.FrameLayout
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.splash.NativeSplashFullScreenUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VslNativeSplashFullScrActivity : LocaleBaseActivity() {
    override fun getLayoutRes(): Int {
        // fixed full screen native layout
        return R.layout.vsl_native_splash_full_scr_activity
    }

    override fun getAppConfig(): AppPreferences = VslTemplate4PrefsManager.getInstance()


    override fun setupContent(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The splash preloaded this native under its key; the helper shows it, else its shimmer.
            val config = NativeSplashFullScreenUtils.nativeFullScreenSplash
            val activity = this@VslNativeSplashFullScrActivity
            NativeFactory.createNativeHelper(activity, activity, NativeFactory.createNativeConfig(config.adUnitId, config.canShowAd, true, config.layoutId))
                .setEnablePreloadWithKey(true, config.preloadKey)
                .setNativeContentView(findViewById<FrameLayout>(R.id.nativeAdView))
                .setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native))
                .requestAds(NativeAdParam.Request.create())
        }
        // With a value of 3 the button appears after 3000 ms; a value of 0 shows it on the next
        // dispatch.
        lifecycleScope.launch {
            // native_exit_button_delay is in seconds.
            delay(vslTemplate4RemoteConfig.nativeExitButtonDelayTime * 1000)
            findViewById<TextView>(R.id.txtSkipAd).isVisible = true
        }

        // Replaces any earlier global callback; unlike the skip button, it does not open the main
        // screen.
        BillingConfig.callback = {
            finish()
        }

        val txtSkipAd = findViewById<TextView>(R.id.txtSkipAd)
        txtSkipAd.setOnClickListener {
            // Extras are forwarded unchanged, and no language code is added here, unlike on the
            // onboarding screens.
            VslTemplate4FirstOpenSDK.startMain(this, intent.extras ?: Bundle())
            finish()
        }
    }
}
