package com.elrino.firstopen.vsltemplate4.onboarding.ob5

import app.ads.preload.AdPreloader
import analytics.AnalyticsBundleFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleBaseActivity
import billing.BillingConfig
import bundle.BundleFactory
import com.elrino.firstopen.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.Z1
import app.nativead.AdDisplayOptions
import factory.NativeAdFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nativead.NativeAdState
import app.prefs2.AppFlowPreferences
import sdk.AdManagerHolder
import settings.AppPreferences
import app.utils.AppUtils

/**
 * Onboarding screen five: shows a native ad when a full-screen ad was preloaded, otherwise just
 * the skip button.
 */
class VslTemplate4Onboarding5Activity : LocaleBaseActivity() {
    private var startTimeMillis = 0L

    private val layoutIdLazy =
        lazy {
            AdManagerHolder.getConfig().uiConfig.layoutOnboarding5
        }
    private val layoutId: Int by layoutIdLazy

    private val viewModelLazy = lazy { MutableLiveData<Boolean>() }
    val viewState: MutableLiveData<Boolean> by viewModelLazy

    override fun getLayoutRes(): Int = layoutId

    override fun getAppConfig(): AppPreferences = AppFlowPreferences.instance()


    override fun setupContent(savedInstanceState: Bundle?) {

        AdManagerHolder.log(
            "VslTemplate4Onboarding5Activity is showing"
        )
        // These three ids are checked up front so a layout lacking them fails here with a clear
        // message, not later with a null view.
        if (findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for OB5 layout")
        }

        if (findViewById<View>(R.id.shimmerContainerNative) == null) {
            throw IllegalArgumentException("Require id shimmerContainerNative as ShimmerFrameLayout for OB5 layout")
        }

        if (findViewById<View>(R.id.txtSkipAd) == null) {
            throw IllegalArgumentException("Require id txtSkipAd as TextView for OB5 layout")
        }

        // Kept as the start of the time reported as engagement_time in onDestroy.
        startTimeMillis = System.currentTimeMillis()
        Z1.a_3?.a(null, "ob5_view")
        findViewById<View>(R.id.txtSkipAd).setOnClickListener {
            openNextScreen()
        }
        // The skip button is only ever turned visible here; nothing in this class hides it again
        // once the state is true.
        viewState.observe(this) { isReady ->
            if (isReady) {
                findViewById<View>(R.id.txtSkipAd).isVisible = true
            }
        }
        // With no preloaded full-screen ad, no ad is requested: the ad frame is hidden, the
        // shimmer stays, and skip becomes available at once.
        if (!AdPreloader.hasPreloadedFullScreenAd()) {
            findViewById<FrameLayout>(R.id.nativeAdView).isVisible = false
            shimmerContainer.isVisible = true
            findViewById<View>(R.id.txtSkipAd).isVisible = false
            viewState.value = true
        } else {
            val adConfig = AppUtils.getFullScreenAdConfig()
            val adConfigModel =
                NativeAdFactory.buildConfig(
                    adUnitId = adConfig.adUnitId,
                    autoLoad = adConfig.isAutoLoad,
                    preloadMaxAds = adConfig.loadCount,
                )
            val adManager =
                NativeAdFactory.create(
                    this,
                    this,
                    adConfigModel,
                )
            adManager.preloadAd(
                adConfig.preloadKey,
                true
            )
            // The content and shimmer views are set before requestAds so the manager has somewhere
            // to render when the load finishes.
            adManager.setNativeContentView(findViewById<FrameLayout>(R.id.nativeAdView))
            adManager.setShimmerLayoutView(shimmerContainer)
            // collectLatest drops the handling of an older state when a newer one arrives.
            lifecycleScope.launch { adManager.adState.collectLatest {
                    when (it) {
                        is NativeAdState.Loading -> {
                        }

                        is NativeAdState.Failure -> {
                        }

                        is NativeAdState.Success -> {
                            // Subscribed users never get the skip button from a successful load.
                            if (BillingConfig.isSubscribedUser()) {
                                return@collectLatest
                            }
                            viewState.value = true
                        }

                        NativeAdState.Hide -> {}
                        NativeAdState.Impression -> {}
                        NativeAdState.Loaded -> {
                        }
                    }
                }
            }
            adManager.requestAds(AdDisplayOptions.DEFAULT)
        }
        // Replaces any callback set by an earlier screen; after it is set, the billing flow closes
        // this screen.
        BillingConfig.callback = {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val bundle = BundleFactory.toBundle(
            AnalyticsBundleFactory.buildParams(
                "engagement_time",
                System.currentTimeMillis(),
                startTimeMillis
            )
        )
        // Sent on every destroy, including configuration changes, so engagement may be reported
        // more than once.
        Z1.a_3?.a(bundle, "ob5_complete")
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so together with setupContent the first show logs ob5_view twice.
        Z1.a_3?.a(null, "ob5_view")
    }


    val shimmerContainer: ShimmerFrameLayout
        get() = findViewById(R.id.shimmerContainerNative)

    fun openNextScreen() {
        // Forwards this screen's extras with the chosen language added, or a fresh bundle when
        // there are none.
        val intent = this.intent.extras ?: BundleFactory.empty()
        val appConfig = AdManagerHolder
        intent.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            AppFlowPreferences.instance().languageCode()
        )
        appConfig.startNextActivity(this, intent)
    }
}
