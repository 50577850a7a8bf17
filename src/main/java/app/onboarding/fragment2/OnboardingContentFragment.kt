/*
 * Fills a shared onboarding layout from a remote UI config, setting the image, title, description,
 * next-button text and colors, and the background tint. It also runs an optional bottom native ad
 * and drives a pager controller from onPause and onResume. resolveLayoutId and onViewReady
 * validate the same config. With an invalid config, the page uses the base layoutId and its views
 * keep their layout defaults. Subclasses supply screenConfig and decide the layout variant,
 * whether a native ad shows, and which button text mode applies. Deactivation records the
 * engagement time under an event name chosen by the page's position in the host.
 */
package app.onboarding.fragment2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.nativead.NativeAdManager
import androidx.lifecycle.lifecycleScope
import billing.purchase.BillingLog
import app.config.ui.OnboardingUiConfig
import app.config.ui.OnboardingUiScreen
import app.nativead.AdDisplayOptions
import app.nativeads.base.DisplayState
import app.nativeads.preload.NativeAdOption
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.OnboardingValidator
import app.onboarding.fragment3.BaseOnboardingFragment
import app.onboarding.fragment3.OnboardingChild
import app.onboarding.fragment3.OnboardingHost
import app.uiconfig.model.SwitchedProvider
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.Z1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import Q2.C
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingContentFragment : BaseOnboardingFragment(), OnboardingChild {
    @JvmField
    val firstShow = AtomicBoolean(true)
    @JvmField
    val remoteConfigLazy = lazy(LazyInitializer(this, 1))
    @JvmField
    val contentConfigLazy = lazy(LazyInitializer(this, 0))
    @JvmField
    val viewLazy = lazy(
        SwitchedProvider(
            29
        )
    )

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an OnboardingHost fails here with the plain cast's
        // ClassCastException.
        parentOnboarding = context as OnboardingHost
    }

    final override fun onViewReady() {
        val config = remoteConfigLazy.value as OnboardingUiConfig
        if (!OnboardingValidator.validateConfig(config)) return

        val content = screenConfig()
        Log.d("OnboardingContentFragment", "updateUI: $content")
        if (content == null) return
        Log.d("OnboardingContentFragment", "Config content:$view - $content")
        val rootView = view ?: return
        // Only an explicit true loads straight into the view. Null or false loads the drawable on
        // the IO dispatcher with a blocking get, then sets it on the main thread in the view
        // lifecycle scope, which stops if the view is destroyed.
        if (content.isRemoteImage == true) {
            Glide.with(requireContext()).load(content.image)
                .into(rootView.findViewById<ImageView>(R.id.imgOnboarding))
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                val context = requireContext()
                val drawable = withContext(Dispatchers.IO) {
                    Glide.with(context).load(content.image).submit().get()
                }
                rootView.findViewById<ImageView>(R.id.imgOnboarding)?.setImageDrawable(drawable)
            }
        }
        val titleView = rootView.findViewById<TextView>(R.id.tvTitle)
        val title = content.title
        // A blank title or a missing view leaves the layout's own text.
        if (!title.isBlank() && titleView != null) {
            titleView.text = title
        }
        val descriptionView = rootView.findViewById<TextView>(R.id.tvDescription)
        val description = content.description
        if (!description.isBlank() && descriptionView != null) {
            descriptionView.text = description
        }
        val useFirstText = shouldUseFirstText()
        val nextButton = rootView.findViewById<VslOnboardingNextButton>(R.id.btnNext)
        val buttonConfig = content.button
        val buttonTextColor = buttonConfig.textColor
        // A blank button text leaves the button unchanged; otherwise the same string is passed
        // twice along with useFirstText.
        val buttonText = buttonConfig.text.takeIf { !it.isBlank() }
        if (buttonText != null) {
            nextButton.setButtonTexts(buttonText, buttonText, useFirstText)
        }
        // Color.parseColor throws on a value such as "#12345", and that stops every later color
        // step. A bad background color therefore also skips the button and text colors, and the
        // log prints the button color whichever field failed.
        runCatching {
            rootView.findViewById<View>(R.id.viewBackground)?.backgroundTintList =
                if (content.hasBackground) {
                    ColorStateList.valueOf(Color.parseColor(content.backgroundColor))
                } else {
                    // Without a background, the tint is color 0, which is fully transparent.
                    ColorStateList.valueOf(0)
                }
            if (nextButton != null) {
                nextButton.setButtonTextColors(
                    Color.parseColor(buttonTextColor),
                    Color.parseColor(buttonTextColor),
                    useFirstText
                )
            }
            titleView?.setTextColor(Color.parseColor(content.titleColor))
            descriptionView?.setTextColor(Color.parseColor(content.descriptionColor))
        }.onFailure {
            Log.e("OnboardingContentFragment", "Invalid button text color: $buttonTextColor")
        }
    }

    final override fun resolveLayoutId(): Int {
        val config = remoteConfigLazy.value as OnboardingUiConfig
        // A valid config picks variant A or B, and an invalid one falls back to the base layoutId,
        // matching onViewReady's early return.
        return if (OnboardingValidator.validateConfig(config)) {
            if (isLayoutVariantA()) {
                R.layout.fragment_onboarding_new_a_4_5
            } else {
                R.layout.fragment_onboarding_new_b_4_5
            }

        } else {
            this@OnboardingContentFragment.layoutId
        }
    }

    abstract fun screenConfig(): OnboardingUiScreen?

    open fun isLayoutVariantA(): Boolean = true
    open fun hasNativeAd(): Boolean = false
    open fun shouldUseFirstText(): Boolean = true
    @JvmField
    val nativeAdHelperLazy = lazy(LazyInitializer(this, 2))
    /**
     * Casts the lazy value on every read; the initializer runs only once.
     */
    private val nativeAdHelper: NativeAdManager?
        get() = nativeAdHelperLazy.value as NativeAdManager?

    override fun onActivated() {
        if (firstShow.get()) {
            val isHideNativeBanner = !BillingLog.isAdsEnabled()
            if (isHideNativeBanner) {
                shimmerLayout()?.visibility = View.GONE
            } else {
                nativeAdHelper?.apply {
                    preloadEntry = NativeAdOption(3)
                    displayState = DisplayState.INVISIBLE
                    nativeAdContainer()?.let { setNativeContentView(it) }
                    shimmerLayout()?.let { setShimmerLayoutView(it) }
                }
            }
        }
        // Reload is switched on at every activation and off in onDeactivated.
        nativeAdHelper?.setUserEnableReload(true)
        firstShow.get()
        // Requests an ad on every activation, but only when the subclass opts in and the layout
        // has bottomNativeView.
        if (hasNativeAd()) {
            val nativeAdView =
                view?.findViewById<FrameLayout>(R.id.bottomNativeView)
            if (nativeAdView != null) {
                nativeAdView.visibility = View.VISIBLE
                nativeAdHelper?.requestAds(AdDisplayOptions.DEFAULT)
            } else {
                Log.d(
                    "FO_OnboardingContentFragment",
                    "nativeAdView is missing in layout"
                )
            }
        }

        firstShow.set(false)
    }

    override fun onDeactivated() {
        nativeAdHelper?.setUserEnableReload(false)
        // For example, a startTime of 10000 and a current time of 25000 give 15000 ms.
        val engagementTime = System.currentTimeMillis() - startTime
        // The host must be a BaseOnboardingActivity for this cast. Positions 0, 1 and 3 send
        // complete_ob1, complete_ob2 and complete_ob4, and any other position sends nothing.
        val index = (parentOnboarding as BaseOnboardingActivity).indexOfChild(this)
        when (index) {
            0 -> {
                Z1.a?.a(
                    a2.e.b(
                        "engagement_time" to engagementTime
                    ),
                    "complete_ob1"
                )
            }

            1 -> {
                Z1.a?.a(
                    a2.e.b(
                        "engagement_time" to engagementTime
                    ),
                    "complete_ob2"
                )
            }

            3 -> {
                Z1.a?.a(
                    a2.e.b(
                        "engagement_time" to engagementTime
                    ),
                    "complete_ob4"
                )
            }
        }
    }

    @JvmField
    var startTime: Long = System.currentTimeMillis()
    override fun setupViews() {
        startTime = System.currentTimeMillis()
    }

    @JvmField
    var viewPagerController: C? = null

    lateinit var parentOnboarding: OnboardingHost

    final override fun onPause() {
        // With a controller set, pausing calls N0 and then K0(1, false); onResume ends with K0(1,
        // true) unless one of its checks returns first.
        super.onPause()
        viewPagerController?.let {
            it.N0()
            it.K0(1, false)
        }
    }

    final override fun onResume() {
        super.onResume()
        viewPagerController?.let {
            it.N0()
            // When g0.g is true, onResume returns before reaching the second block.
            if (it.g0.g) {
                return
            }
        }

        viewPagerController?.let {
            // When t0() is 3, s0() is true and g0.n is 0, return@let leaves the outer let and
            // skips the K0(1, true) call below.
            if (it.t0() == 3 && it.s0()) {
                it.N0()
                if (it.g0.n == 0) {
                    return@let
                }
            }
            viewPagerController?.let {
                it.N0()
                it.K0(1, true)
            }
        }
    }

    // Rebuilds the onboarding pages once both LFO2 native preload buffers are empty
    private fun onNativePreloadChanged(preloadKey: String) {
        // Any other key returns at once, and so does a host that is not a
        // VslTemplate4OnboardingActivity.
        if (preloadKey !in listOf("PRELOAD_KEY_NATIVE_LFO2_2FLOOR", "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) return
        val onboardingActivity = activity as? VslTemplate4OnboardingActivity ?: return
        val preloader = NativeAdPreloader.getInstance()
        if (preloader.getPreloadedAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR").isEmpty() &&
            preloader.getPreloadedAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1").isEmpty()
        ) {
            val adapter = onboardingActivity.pagerAdapter()
            val pages = onboardingActivity.createPages()
            // compareAndSet marks each new page's fragment for reload before the adapter receives
            // the full page list.
            pages.forEach { it.fragment.reloadRequested.compareAndSet(false, true) }
            adapter.updateAllPage(pages)
        }
    }

}
