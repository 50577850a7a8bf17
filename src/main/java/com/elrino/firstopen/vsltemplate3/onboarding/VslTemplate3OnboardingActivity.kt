package com.elrino.firstopen.vsltemplate3.onboarding

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingContent
import app.ads.onboarding.VslOnboarding1
import app.binding.AppSupport
import app.component.AppComponent
import app.config6.ShowOnb1NativeAdsFlag
import app.config6.ShowOnb1NativeHigh1Flag
import app.config6.ShowOnb1NativeHigh2Flag
import app.config6.ShowOnb1NativeHighFlag
import app.config6.AdsConfigDefaults
import app.bundle.BundleFactory
import app.di.ComponentHolder
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.flow.OnboardingAdFragment
import app.onboarding.flow.OnboardingFragment
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding.fragment3.OnboardingViewPagerItem
import app.preferences.AppPreferences
import app.preload3.PreloadHelper
import adrequest.AdPreloadRequest
import com.elrino.firstopen.R
import com.google.android.gms.internal.measurement.Z1
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

//<editor-fold desc="Template 3">
class VslTemplate3OnboardingActivity : BaseOnboardingActivity() {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Built at most once per activity; getLayoutRes and getItems both read it, so each sees the
     * same VslOnboarding1 instance and its listOnboarding.
     */
    private val onboardingLazy = lazy {
        VslOnboarding1()
    }

    override fun getLayoutRes(): Int {
        // make sure the onboarding config is created
        onboardingLazy.value
        return R.layout.activity_onboarding
    }

    override fun getAppConfig(): AppPreferences {
        return ComponentHolder.component.getAppPreferences()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Fails fast with a message naming the missing id, rather than letting later findViewById
        // calls return null and crash without context.
        require(findViewById<ViewPager>(R.id.viewPagerOnboarding) != null) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }
        require(findViewById<DotsIndicator>(R.id.indicatorPageOnboarding) != null) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }
        // The dots can only be attached after the base class has set up the pager, so this runs
        // after super.
        super.setupContent(savedInstanceState)
        // custom for dots indicator
        getDotsIndicator().attachTo(getViewPager())
    }

    override fun getItems(): ArrayList<OnboardingViewPagerItem> {
        val onboarding = onboardingLazy.value
        val screenTypes = onboarding.listOnboarding
        // One pager item per entry, in list order; the position passed on always equals the list
        // index.
        return screenTypes.mapIndexedTo(ArrayList()) { index, screenType ->
            when (screenType) {
                is OnboardingContent -> {
                    val adPreloadRequest = when (index) {
                        START_INDEX -> {
                            // The first page prefers a cached high floor ad, checking the three
                            // keys in a fixed order and taking the first with an ad available.
                            val limiter = NativeAdPreloader.limiter
                            // prefer a cached high floor ad
                            val highFloorRequest =
                                if (limiter.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR")) {
                                    AppSupport.getPreloadNative("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                                } else if (limiter.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {
                                    AppSupport.getPreloadNative("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                                } else if (limiter.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")) {
                                    AppSupport.getPreloadNative("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                                } else {
                                    null
                                }
                            val allPriceRequest = AppSupport.getPreloadNative("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
                            var adUnitId = allPriceRequest.adUnitId
                            // combine the high floor unit with the all price unit when enabled
                            if (highFloorRequest != null) {
                                val flags = AdsConfigDefaults.flags
                                adUnitId = if (flags.isEnabled(ShowOnb1NativeHighFlag)) {
                                    AdUnitIdDouble(
                                        (highFloorRequest.adUnitId as AdUnitIdSingle).id,
                                        (adUnitId as AdUnitIdSingle).id
                                    )
                                } else {
                                    highFloorRequest.adUnitId
                                }
                            } else {
                                // With no cached high floor ad, any of the three flags pairs the
                                // first high floor key's unit with the all price unit; with none
                                // set, the all price unit is used alone.
                                val flags = AdsConfigDefaults.flags
                                if (flags.isEnabled(ShowOnb1NativeAdsFlag) ||
                                    flags.isEnabled(ShowOnb1NativeHigh1Flag) ||
                                    flags.isEnabled(ShowOnb1NativeHigh2Flag)
                                ) {
                                    adUnitId = AdUnitIdDouble(
                                        (AppSupport.getPreloadNative("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId as AdUnitIdSingle).id,
                                        (adUnitId as AdUnitIdSingle).id
                                    )
                                }
                            }
                            // Label and layout follow the cached high floor request when there is
                            // one, otherwise the all price request, whatever the ad unit ended up
                            // as.
                            val label = highFloorRequest?.label ?: allPriceRequest.label
                            val layoutId = if (highFloorRequest != null) highFloorRequest.layoutId else allPriceRequest.layoutId
                            val flags = AdsConfigDefaults.flags
                            // True when any of the four flags is on, including the one that only
                            // matters when a high floor ad is cached.
                            val multiFloor = flags.isEnabled(ShowOnb1NativeAdsFlag) ||
                                flags.isEnabled(ShowOnb1NativeHigh1Flag) ||
                                flags.isEnabled(ShowOnb1NativeHigh2Flag) ||
                                flags.isEnabled(ShowOnb1NativeHighFlag)
                            AdPreloadRequest(adUnitId, layoutId, label, multiFloor)
                        }

                        else -> AppSupport.getOptionalNativePreload(
                            index = index,
                            layout = PreloadHelper.resolveLayout(index),
                            segments = screenType.nativeAd.segments
                        )
                    }
                    // The screen type goes in the fragment arguments, not a constructor, so it
                    // survives fragment recreation.
                    val fragment = OnboardingFragment().apply {
                        arguments = BundleFactory.create(
                            "ARG_SCREEN_TYPE" to screenType
                        )
                    }
                    OnboardingViewPagerItem(
                        position = index,
                        fragment = fragment,
                        adPreloadRequest = adPreloadRequest,
                        eventAdController = createAdController(
                            adPreloaded = adPreloadRequest
                        )
                    )
                }

                is OnboardingAdFullScreen -> {
                    val fragment = OnboardingAdFragment().apply {
                        arguments = BundleFactory.create(
                            "ARG_SCREEN_TYPE" to screenType
                        )
                    }
                    // Full screen ad pages get no preload request and no ad controller.
                    OnboardingViewPagerItem(
                        position = index,
                        fragment = fragment,
                        adPreloadRequest = null,
                        eventAdController = null
                    )
                }

                else -> {
                    // Any other screen type has no fragment to show, so building the items stops
                    // here.
                    throw IllegalStateException("No type declare for ${screenType.javaClass.simpleName}")
                }
            }

        }
    }

    override fun onComplete() {
        Z1.a?.a(null, "complete_ob_flow")

        val component = ComponentHolder.component
        // The flow is marked complete before navigating on, so it is recorded even if the next
        // screen fails to open.
        component.getAppPreferences().markFlowComplete()

        // Extras from the launching intent are passed on, with the chosen language code added;
        // with no extras a new bundle is used.
        val bundle = intent.extras ?: BundleFactory.createEmpty()
        val appComponent = AppComponent
        bundle.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            component.getAppPreferences().getSelectedLanguageCode()
        )
        appComponent.openNext(this, bundle)
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.viewPagerOnboarding)
    }

    fun getDotsIndicator(): DotsIndicator {
        return findViewById(R.id.indicatorPageOnboarding)
    }

}
//</editor-fold>
