/*
 * Logs the ad unit ids of the first-open template config when ads are enabled, then hands off to
 * the inherited AppPreferences handling. The config comes from a lazy provider that the companion
 * object shares with a single shared instance. Because the provider is only read inside the
 * enabled branch, its factory never runs while ads are off.
 */
package app.ads5

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads6.AdManager
import app.di3.ProviderFactory
import base.AppPreferences
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config

class AdGate : AppPreferences() {

    companion object {
        private const val TAG = "VslTemplate2FirstOpenSDK"

        val instance = AdGate()

        /**
         * ProviderFactory(8) runs at most once, on the first read of value, under lazy's default
         * synchronized mode.
         */
        val provider = lazy(ProviderFactory(8))
    }

    override fun handle(context: Context, outPutFileLabelPrefsKeyAndValue: Bundle?) {
        val manager = AdManager.getInstance()

        // With ads on, every configured ad unit list is logged before the main flow starts.
        if (manager.enabled) {
            // Throws ClassCastException if the provider yields anything other than a
            // VslTemplate2Config.
            val config = provider.value as VslTemplate2Config
            Log.i(TAG, "Banner splash: ${config.splashConfig.banner}")
            Log.i(TAG, "Inter splash: ${config.splashConfig.interstitialAd}")
            Log.i(TAG, "LFO1: ${config.languageConfig.nativeAd1.nativeAdIds}")
            Log.i(TAG, "LFO2: ${config.languageConfig.nativeAd2.nativeAdIds}")
            Log.i(TAG, "Question1: ${config.questionConfig.nativeAd1.nativeAdIds}")
            Log.i(TAG, "Question2: ${config.questionConfig.nativeAd2.nativeAdIds}")
            // Assumes at least 4 onboarding entries.
            for (i in 0..3) {
                val ids = config.onboardingConfig.listOnboarding[i].nativeAdConfig.nativeAdIds
                Log.i(TAG, "OB${i + 1}: $ids")
            }
        }
        // Runs after the logging whether or not ads are enabled.
        super.handle(context, outPutFileLabelPrefsKeyAndValue)
    }
}
