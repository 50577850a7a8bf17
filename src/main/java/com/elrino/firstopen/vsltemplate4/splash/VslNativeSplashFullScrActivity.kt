package com.elrino.firstopen.vsltemplate4.splash

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import bundle.BundleFactory
import com.elrino.firstopen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs2.AppFlowPreferences
import sdk.AdManagerHolder
import settings.AppPreferences

/**
 * Splash full-screen native ad screen with a delayed skip button.
 */
class VslNativeSplashFullScrActivity : LocaleBaseActivity() {
    override fun getLayoutRes(): Int {
        AdManagerHolder.getConfig().uiConfig
        // fixed full screen native layout
        return 2131558729
    }

    override fun getAppConfig(): AppPreferences = AppFlowPreferences.instance()


    override fun setupContent(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main) {
            AdManagerHolder.showSplashNativeAd(this@VslNativeSplashFullScrActivity)
        }
        // Skip stays hidden until the delay from AdManagerHolder passes.
        lifecycleScope.launch {
            AdManagerHolder.awaitSkipDelay()
            findViewById<TextView>(R.id.txtSkipAd).isVisible = true
        }

        BillingConfig.callback = {
            finish()
        }

        val txtSkipAd = findViewById<TextView>(R.id.txtSkipAd)
        txtSkipAd.setOnClickListener {
            // Passes the launching extras on, or an empty bundle when the intent has none.
            AdManagerHolder.startNextActivity(this, intent.extras ?: BundleFactory.empty())
            finish()
        }
    }
}
