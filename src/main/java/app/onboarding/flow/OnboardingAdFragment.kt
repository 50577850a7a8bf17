/*
 * Shows a native ad page inside the onboarding flow, using a layout chosen by a config object
 * passed in the fragment arguments. onViewCreated checks that the layout has the required views
 * and then starts observing visibilityState. onAdsPreloadDone sets that state to true, and
 * onActivated reads it to hide or show the host activity's dots indicator. createNativeAdHelper
 * picks a preloaded request by priority, builds an ad request from it, and asks the host activity
 * for the controller.
 */
package app.onboarding.flow

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.onboarding.OnboardingAdFullScreen
import adrequest.AdPreloadRequest
import app.config6.AdsConfigDefaults
import app.config6.ShowOnb3NativeAdsFlag
import app.config6.ShowOnb3NativeHigh1Flag
import app.config6.ShowOnb3NativeHigh2Flag
import app.config6.ShowOnb3NativeHighFlag
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitId
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.fragment2.BaseNativeAdOnboardingFragment
import app.onboarding.fragment2.BaseOnboardingActivity
import ads.nativead.NativeAdManager
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch

class OnboardingAdFragment : BaseNativeAdOnboardingFragment() {
    /**
     * Starts false and is set to true only in onAdsPreloadDone.
     */
    private val visibilityState by lazy { MutableLiveData(false) }
    /**
     * getLayoutId reads this, so the arguments must hold the config under KEY_AD_CONFIG before the
     * view is inflated.
     */
    private val adConfig by lazy { requireArguments().getObject<OnboardingAdFullScreen>(KEY_AD_CONFIG) }

    override fun shimmerLayout(): ShimmerFrameLayout = requireView().findViewById(
        R.id.shimmer_container_native
    )

    override fun nativeAdView(): FrameLayout =
        requireView().findViewById(R.id.nativeAdView)

    override fun getLayoutId(): Int = adConfig.layoutId

    override fun onActivated() {
        // The collector runs whenever the fragment reaches RESUMED and is cancelled when it drops
        // below that state; nothing is launched when nativeAdHelper is null. The host must be
        // VslTemplate3OnboardingActivity, or the cast below throws, and its dots stay hidden until
        // preloading is done.
        nativeAdHelper?.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    OnboardingFlowCollector(
                        this@OnboardingAdFragment,
                        this@run
                    )
                }
            }
        }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.isInvisible =
            visibilityState.value == false
        super.onActivated()
    }

    override fun setupViews() {
        // The lookup allows null, so a layout without this view simply gets no click listener.
        requireView().findViewById<View>(2131362026)?.setOnClickListener {
            onNativeAdDisplayed?.invoke(NativeInteractionCallback.CLICKED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super so that a layout missing a required id fails at once with
        // a clear message.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        require(view.findViewById<View?>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        require(view.findViewById<View?>(R.id.fullScreenDefaultView) != null) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        visibilityState.observe(viewLifecycleOwner, CacheSuccess(this))
    }

    override fun onAdsPreloadDone() {
        visibilityState.value = true
    }

    override fun createNativeAdHelper(): NativeAdManager? {
        // The floor keys are tried in order: 2FLOOR, then 2FLOOR_1, then 2FLOOR_2. The first one
        // that is preloaded wins; if none is, request is null.
        val large = NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val request = if (large) findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        else if (NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        } else if (NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
            findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        } else null


        val splitAll = (AdsConfigDefaults.remoteConfig.readBoolean(
            ShowOnb3NativeHighFlag
        ) || AdsConfigDefaults.remoteConfig.readBoolean(ShowOnb3NativeHigh1Flag) || AdsConfigDefaults.remoteConfig.readBoolean(
            ShowOnb3NativeHigh2Flag
        ))
        val requestALL = findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // If a floor request was found and ShowOnb3NativeAdsFlag is on, its id is paired with the
        // ALL_PRICE id. In that case both ids must be single ids and ALL_PRICE must be found.
        val adUnitId: AdUnitId? = if (request != null) request.run {
            if (AdsConfigDefaults.remoteConfig.readBoolean(ShowOnb3NativeAdsFlag)) {
                AdUnitIdDouble(
                    (this.adUnitId as AdUnitIdSingle).id,
                    ((requestALL!!.adUnitId) as AdUnitIdSingle).id
                )
            } else this.adUnitId
        } else if (splitAll) {
            // This is reached only when no floor key is preloaded, so the 2FLOOR config is used
            // whether it is preloaded or not.
            val big = ((findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")!!.adUnitId) as AdUnitIdSingle).id
            val small = ((requestALL!!.adUnitId) as AdUnitIdSingle).id
            AdUnitIdDouble(big, small)
        } else {
            requestALL?.adUnitId
        }
        // When no floor request was found, the load count and key come from ALL_PRICE, and this
        // includes the splitAll case.
        val number = request?.loadCount ?: requestALL?.loadCount
        val preloadKey = request?.preloadKey ?: requestALL?.preloadKey
        // If any of the three values is missing, or the key is empty, no helper is created.
        val adRequest = if (adUnitId != null && number != null && !preloadKey.isNullOrEmpty()) {
            AdPreloadRequest(
                adUnitId, number, preloadKey = preloadKey,
                autoReload = splitAll || (AdsConfigDefaults.remoteConfig.readBoolean(
                    ShowOnb3NativeAdsFlag
                ))
            )
        } else null
        // The host activity must be a BaseOnboardingActivity for the cast to succeed.
        return adRequest?.run { (requireActivity() as BaseOnboardingActivity)
            .createAdController(this) }
    }

    companion object {
        private const val KEY_AD_CONFIG = "__config"
    }
}
