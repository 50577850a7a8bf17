package com.elrino.firstopen.vsltemplate4.onboarding.reuse

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import bundle.BundleFactory
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.R
import app.config.ConfigDefaults
import app.config.Onboarding5ShowSkipButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs2.AppFlowPreferences
import app.nativeads.preload.NativeAdPreloader
import billing.purchase.BillingLog
import remote.RemoteConfigHolder
import remote.RemoteConfigKey
import sdk.AdManagerHolder
import settings.AppPreferences

/**
 * Reused full-screen native ad screen in the onboarding flow.
 */
class VslNativeFullScrReuseActivity : LocaleBaseActivity() {
    override fun getLayoutRes(): Int {
        // The config is read but its result is unused; the layout id is fixed.
        AdManagerHolder.getConfig().uiConfig
        // fixed full screen native layout
        return 2131558729
    }

    override fun getAppConfig(): AppPreferences = AppFlowPreferences.instance()


    override fun setupContent(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main) {
            AdManagerHolder.showReusedNativeAd(this@VslNativeFullScrReuseActivity)
        }
        // Setup skip button visibility based on Onboarding5ShowSkipButton
        val txtSkipAd = findViewById<TextView>(R.id.txtSkipAd)
        // Skip visibility comes from the Onboarding5ShowSkipButton default, not from ad state.
        val showSkipButton = ConfigDefaults.defaultKey.readBoolean(
            Onboarding5ShowSkipButton
        )
        txtSkipAd.isVisible = showSkipButton
        BillingConfig.callback = {
            navigateNext()
        }
        txtSkipAd.setOnClickListener {
            navigateNext()
        }
        val preloadCache = NativeAdPreloader.preloadCache
        // If neither preload key is cached there is no ad to show, so the screen moves on straight
        // away.
        if (!preloadCache.cache().contains("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") &&
            !preloadCache.cache().contains("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        ) {
            navigateNext()
        }
    }

    fun navigateNext() {
        // Only flows whose remote value contains "after_onboarding" reach the billing branch.
        if (RemoteConfigHolder.store.readRemoteString(RemoteConfigKey.ONBOARDING_FLOW).contains(
                "after_onboarding"
            )
        ) {
            BillingLog.isPurchased()
            // the billing screen is never opened from here
            val showBillingAfterSummary = false
            // Always false here, so navigation continues to the next activity below.
            if (showBillingAfterSummary) {
                val intent = Intent(this, VslBillingActivity::class.java)
                intent.putExtra("source", "after_onboarding")
                startActivity(intent)
                finish()
                return
            }

        }

        val intent = this.intent.extras ?: BundleFactory.empty()
        val appConfig = AdManagerHolder
        intent.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            AppFlowPreferences.instance().languageCode()
        )

        appConfig.startNextActivity(this, intent)
        // Finished after navigating so back does not return to the ad.
        finish()
    }
}
