/*
 * Shows a full-screen native ad taken from an onboarding preload key, or leaves at once when no
 * high-floor preload can be reused. The ad helper is built in a coroutine on the main dispatcher,
 * while remote config decides whether the skip button is visible. The skip tap, the billing
 * callback and the no-ad case all go through navigateNext. That method opens the main screen with
 * the launching extras plus the chosen language code and then finishes.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.reuse

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import billing.purchase.BillingLog
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.utils.VslBillingUtils
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VslNativeFullScrReuseActivity : LocaleBaseActivity() {
    override fun getLayoutRes(): Int {
        // fixed full screen native layout
        return R.layout.vsl_native_splash_full_scr_activity
    }

    override fun getAppConfig(): AppPreferences = VslTemplate4PrefsManager.getInstance()


    override fun setupContent(savedInstanceState: Bundle?) {
        // Dispatchers.Main posts this block, so it runs after setupContent returns, and so after
        // any immediate navigateNext below.
        lifecycleScope.launch(Dispatchers.Main) {
            // Shows the onboarding full-screen native preloaded under the first ready high-floor key.
            val config = NativeOBConfig.getAdOB3SingleConfigWithKey(NativeOBConfig.getKeyNativeFullScrReuse())
            val activity = this@VslNativeFullScrReuseActivity
            NativeFactory.createNativeHelper(activity, activity, NativeFactory.createNativeConfig(config.adUnitId, config.canShowAd, true, config.layoutId))
                .setEnablePreloadWithKey(true, config.preloadKey)
                .setNativeContentView(findViewById<FrameLayout>(R.id.nativeAdView))
                .setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native))
                .requestAds(NativeAdParam.Request.create())
        }
        // Setup skip button visibility based on Onboarding5ShowSkipButton
        val txtSkipAd = findViewById<TextView>(R.id.txtSkipAd)
        // When the flag is false the button stays hidden, and only the billing callback or the
        // no-ad path move the user on.
        val showSkipButton = vslTemplate4RemoteConfig.ob5ShowButtonSkip
        txtSkipAd.isVisible = showSkipButton
        // Replaces any earlier global callback, so a billing callback here also leads to the main
        // screen.
        BillingConfig.callback = {
            navigateNext()
        }
        txtSkipAd.setOnClickListener {
            navigateNext()
        }
        // If neither high-floor preload key holds an ad there is nothing to show, so the screen
        // moves on straight away.
        if (!NativeOBConfig.canReuseNativeFullScrHigh()) {
            navigateNext()
        }
    }

    fun navigateNext() {
        // The placement check only guards the billing branch; every path still falls through to
        // the main-screen launch below.
        if (VslBillingUtils.getPayWallPlacement().contains(
                "after_onboarding"
            )
        ) {
            BillingLog.isPurchased()
            // the billing screen is never opened from here
            val showBillingAfterSummary = false
            if (showBillingAfterSummary) {
                val intent = Intent(this, VslBillingActivity::class.java)
                intent.putExtra("source", "after_onboarding")
                startActivity(intent)
                finish()
                return
            }

        }

        // Extras from the launching intent, or an empty Bundle, are forwarded with the selected
        // language code; finishing afterwards removes this screen from the back stack.
        val intent = this.intent.extras ?: Bundle()
        intent.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            VslTemplate4PrefsManager.getInstance().selectedLanguageCode
        )

        VslTemplate4FirstOpenSDK.startMain(this, intent)
        finish()
    }
}
