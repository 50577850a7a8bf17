/*
 * Shows a full-screen onboarding page whose layout comes from an OnboardingAdFullScreen parcel
 * passed as "param_ad_config". The base fragment is given the ad container, shimmer and layout id
 * through the overrides here. createNativeAdHelper builds one AdPreloadRequest from whichever
 * full-screen floor key is cached plus remote-config flags, and hands it to the host activity's
 * createAdController. A Boolean LiveData, set to true by onAdsPreloadDone, is read on each
 * activation to decide whether the activity's page indicator is shown.
 */
package app.onboarding5

import adpreload.AdPreloadRequests
import adrequest.AdPreloadRequest
import ads.nativead.NativeAdManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.onboarding.OnboardingAdFullScreen
import app.nativeads.preload.NativeAdPreloader
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdUnitId.AdUnitIdSingle
import app.interstitial.AdUnitIdDouble
import app.onboarding.fragment2.BaseNativeAdOnboardingFragment
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remoteconfig.FeatureKeyZalriTo
import remoteconfig.FeatureKeyFullScreenNative
import remoteconfig.FeatureKeyFullScreenTwoFloor
import remoteconfig.FeatureKeyFullScreenVariant
import remoteconfig.RemoteConfigHolder

class FullScreenOnboardingAdFragment : BaseNativeAdOnboardingFragment() {
    /**
     * Starts with no value, so before any write it reads as null rather than false.
     */
    private val viewModelLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Read lazily on first use, so arguments must already be attached; a missing bundle or parcel
     * throws here.
     */
    private val configLazy = lazy { requireArguments().getParcelable<OnboardingAdFullScreen>("param_ad_config")!! }
    fun getViewModel(): MutableLiveData<Boolean> = viewModelLazy.value

    override fun getNativeAdView(): FrameLayout = requireView().findViewById(R.id.nativeAdView)
    override fun getShimmerLayout(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)

    override fun getLayoutId(): Int {
        return configLazy.value.layoutId
    }

    override fun resolveLayoutId(): Int {
        return getLayoutId()
    }

    override fun onActivated() {
        getNativeAdHelper()?.let { helper ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(300)
                }
            }
        }
        (activity as VslTemplate2OnboardingActivity).apply {
            // Only an explicit false hides the indicator; for example null (preload not yet
            // reported) or true both give VISIBLE.
            indicator.visibility = if (getViewModel().value == false) View.INVISIBLE else View.VISIBLE
        }
        super.onActivated()
    }

    override fun setupViews() {
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before the base onViewCreated, so a layout lacking a required id fails
        // at once with its file name instead of failing later inside the getters above.
        requireNotNull(view.findViewById<View?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.fullScreenDefaultView)) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        getViewModel().observe(viewLifecycleOwner) { isFullScreen ->
        }
    }

    override fun onAdsPreloadDone() {
        getViewModel().value = true
    }

    override fun createNativeAdHelper(): NativeAdManager? {
        // Picks the first floor that already has a preloaded ad, the all-price unit is the fallback
        val floorRequest = when {
            // Order matters: 2FLOOR is tried before _1 and _1 before _2, and the first key with a
            // cached ad wins.
            NativeAdPreloader.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            NativeAdPreloader.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            NativeAdPreloader.getCache().hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            else -> null
        }
        val allPriceRequest = AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // Three cases are possible. With a cached floor and FeatureKeyZalriTo on, the unit is an
        // AdUnitIdDouble of the floor unit and the all-price unit; with the flag off, it is the
        // floor unit alone. With no cached floor but any full-screen flag on, it pairs the 2FLOOR
        // unit with the all-price unit. Otherwise it is the all-price unit, which may be null. The
        // AdUnitIdSingle casts and !! throw if a key is unknown or holds a paired unit.
        val adUnitIdObj: AdUnitId? = when {
            floorRequest != null -> {
                if (RemoteConfigHolder.remoteConfig().readBoolean(FeatureKeyZalriTo)) {
                    AdUnitIdDouble(
                        (floorRequest.adUnitId as AdUnitIdSingle).adUnitId,
                        (allPriceRequest!!.adUnitId as AdUnitIdSingle).adUnitId
                    )
                } else {
                    floorRequest.adUnitId
                }
            }

            run { val c = RemoteConfigHolder.remoteConfig(); c.readBoolean(FeatureKeyFullScreenNative) || c.readBoolean(FeatureKeyFullScreenTwoFloor) || c.readBoolean(FeatureKeyFullScreenVariant) } -> {
                val floor = AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                AdUnitIdDouble(
                    (floor!!.adUnitId as AdUnitIdSingle).adUnitId,
                    (allPriceRequest!!.adUnitId as AdUnitIdSingle).adUnitId
                )
            }

            else -> {
                allPriceRequest?.adUnitId
            }
        }
        // When no floor was cached, the key and count come from the all-price request, including
        // the case where the unit pair was built from the 2FLOOR key.
        val preloadKey = floorRequest?.preloadKey ?: allPriceRequest?.preloadKey
        val loadCount = floorRequest?.loadCount ?: allPriceRequest?.loadCount

        // If the unit, count or key is missing, or the key is empty, no request is made and the
        // method returns null.
        val request: AdPreloadRequest? = if (adUnitIdObj != null && loadCount != null && !preloadKey.isNullOrEmpty()) {
            val c = RemoteConfigHolder.remoteConfig()
            // showIfFail is true when any of the four full-screen flags is on.
            val forAll = c.readBoolean(FeatureKeyFullScreenNative) || c.readBoolean(FeatureKeyFullScreenTwoFloor) || c.readBoolean(FeatureKeyFullScreenVariant) || c.readBoolean(
                FeatureKeyZalriTo
            )
            AdPreloadRequest(
                adUnitId = adUnitIdObj,
                loadCount = loadCount,
                destroyTime = null,
                requireActivity = true,
                preloadKey = preloadKey!!,
                showIfFail = forAll
            )
        } else {
            null
        }
        // The host must be a FOCoreOnboardingActivity, or the cast throws.
        return request?.let { r -> (requireActivity() as FOCoreOnboardingActivity).createAdController(r) }
    }
}
