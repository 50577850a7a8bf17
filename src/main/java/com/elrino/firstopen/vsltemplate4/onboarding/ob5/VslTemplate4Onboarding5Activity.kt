/*
 * Shows the fifth onboarding screen, whose layout may be swapped through an intent extra but must
 * contain the ad container, shimmer and skip views checked at startup. When an OB3 native preload
 * exists, a native helper fills the ad container, and its state flow sets viewState once an ad
 * loads for a non-subscribed user. Without a preload, the shimmer stays up and viewState is set
 * straight away. The viewState observer reveals the skip button, which forwards the launching
 * extras plus the chosen language code to the main screen. View and completion times are logged
 * for analytics.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob5

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import com.ads.control.helper.adnative.params.AdNativeState
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VslTemplate4Onboarding5Activity : LocaleBaseActivity() {
    /**
     * Set when content is set up; onDestroy subtracts it to report how long the screen was open.
     */
    private var startTimeMillis = 0L

    /**
     * Lazy because the activity's intent is only available after construction; it is read once, on
     * the first getLayoutRes call.
     */
    private val layoutIdLazy =
        lazy {
            // The opener may name another OB5 layout; the template's own is the default.
            intent.getIntExtra("ARG_LAYOUT_ID", R.layout.activity_onboarding_5)
        }
    private val layoutId: Int by layoutIdLazy

    private val viewModelLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Holds true once the skip button may be shown; only the observer in setupContent acts on it.
     */
    val viewState: MutableLiveData<Boolean> by viewModelLazy

    override fun getLayoutRes(): Int = layoutId

    override fun getAppConfig(): AppPreferences = VslTemplate4PrefsManager.getInstance()


    override fun setupContent(savedInstanceState: Bundle?) {

        VslTemplate4FirstOpenSDK.logInfo(
            "VslTemplate4Onboarding5Activity is showing"
        )
        // These checks run first, so a layout passed through ARG_LAYOUT_ID that lacks a required
        // id fails at once with a clear message instead of later on a missing view.
        if (findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for OB5 layout")
        }

        if (findViewById<View>(R.id.shimmerContainerNative) == null) {
            throw IllegalArgumentException("Require id shimmerContainerNative as ShimmerFrameLayout for OB5 layout")
        }

        if (findViewById<View>(R.id.txtSkipAd) == null) {
            throw IllegalArgumentException("Require id txtSkipAd as TextView for OB5 layout")
        }

        startTimeMillis = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventOB5View()
        findViewById<View>(R.id.txtSkipAd).setOnClickListener {
            openNextScreen()
        }
        // Only true values act; nothing here hides the button again.
        viewState.observe(this) { isReady ->
            if (isReady) {
                findViewById<View>(R.id.txtSkipAd).isVisible = true
            }
        }
        // With no preload to reuse, no ad is requested; the skip button is hidden here, but
        // setting viewState to true lets the observer show it again on delivery.
        if (!NativeOBUtils.isNativeOB3PreloadAvailable()) {
            findViewById<FrameLayout>(R.id.nativeAdView).isVisible = false
            shimmerContainer.isVisible = true
            findViewById<View>(R.id.txtSkipAd).isVisible = false
            viewState.value = true
        } else {
            val adConfig = NativeOBConfig.getNativeConfigOB3Showing()
            val adManager = NativeFactory.createNativeHelper(
                this, this,
                NativeFactory.createNativeConfig(adConfig.adUnitId, adConfig.canShowAd, true, adConfig.layoutId),
            ).setEnablePreloadWithKey(true, adConfig.preloadKey)
            adManager.setNativeContentView(findViewById<FrameLayout>(R.id.nativeAdView))
            adManager.setShimmerLayoutView(shimmerContainer)
            // lifecycleScope runs on the main dispatcher, so the collector is in place before
            // requestAds and stops with the activity; collectLatest drops work on a state as soon
            // as a newer one arrives.
            lifecycleScope.launch {
                adManager.getAdNativeStateFlow().collectLatest {
                    if (it is AdNativeState.Loaded && !BillingConfig.isSubscribedUser()) {
                        viewState.value = true
                    }
                }
            }
            adManager.requestAds(NativeAdParam.Request.create())
        }
        // Assigning replaces any global callback set by another screen; when billing invokes it,
        // this screen just closes without opening the main screen.
        BillingConfig.callback = {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed milliseconds since setupContent; for example, started at 10000 and destroyed at
        // 25500 gives 15500.
        FirebaseAnalyticsUtils.logEventOB5Complete(System.currentTimeMillis() - startTimeMillis)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, in addition to the log in setupContent.
        FirebaseAnalyticsUtils.logEventOB5View()
    }


    /**
     * Looked up on each access rather than cached.
     */
    val shimmerContainer: ShimmerFrameLayout
        get() = findViewById(R.id.shimmerContainerNative)

    fun openNextScreen() {
        // Reuses the launching extras, or an empty Bundle, so whatever the opener passed reaches
        // the main screen along with the language code; the activity is not finished here.
        val intent = this.intent.extras ?: Bundle()
        intent.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            VslTemplate4PrefsManager.getInstance().selectedLanguageCode
        )
        VslTemplate4FirstOpenSDK.startMain(this, intent)
    }
}
