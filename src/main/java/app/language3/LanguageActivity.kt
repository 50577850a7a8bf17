package app.language3

import adrequest.AdPreloadRequest
import ads.preload.NativeAdPreloader
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.admanager.AdManagerHolder
import app.ads.onboarding.LanguageConfig
import app.ads.preload2.NativeAdPreloadCoroutine
import app.adsettings.AdsSettings
import app.analytics.AnalyticsBundleFactory
import app.beautify.click.ClickHandler
import app.beautify.click.HeaderImageCoroutine
import app.beautify.click.OnboardingCompletion
import app.bundle.BundleFactory
import app.config.ConfigDefaults
import app.config.EnableLanguageDup
import app.config.EnableOnboarding1Screen
import app.config.LanguageListKey
import app.config.RemoteFlags
import app.config.ShowInterSplashOnboarding1
import app.config.ui.AdPreloadConfig
import app.config.ui.VslTemplate4LanguageModel
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.InterstitialAdLoader
import app.interstitial.ParcelableState
import app.language2.LanguageAdapter
import app.language4.LanguageActivity as BaseLanguageActivity
import app.language4.LanguageUiState
import com.elrino.firstopen.core.data.model.FOLanguage as Language
import app.nativeads.preload.NativeAdRegistry
import app.prefs.AppPreferences
import app.prefs2.AppFlowPreferences
import app.preload.PreloadManager
import app.uiconfig.model.SwitchedProvider
import app.vsl.ui.VslScreens
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.Z1
import com.google.android.gms.internal.play_billing.p0_2
import kotlinx.coroutines.launch
import onboarding.language.LanguageAdapter as BaseLanguageAdapter

abstract class LanguageActivity() : BaseLanguageActivity() {

    companion object {
        const val DEFAULT_VARIANT: Int = 0

        @JvmStatic
        fun View?.setViewEnabled(enabled: Boolean) {
            this?.isEnabled = enabled
            this?.alpha = if (enabled) 1f else 0.5f
        }
    }

    val layoutHolder = lazy(SwitchedProvider(12))

    val preloadConfig = lazy(OnboardingCompletion(this, DEFAULT_VARIANT))

    var variant: Int = 0

    var startTime: Long = 0L

    /**
     * Only this constructor sets startTime; the no-arg constructor leaves it at 0, which makes the
     * engagement_time value measured from the epoch.
     */
    constructor(variant: Int) : this() {
        this.variant = variant
        this.startTime = System.currentTimeMillis()
    }

    fun initSdk(savedInstanceState: Bundle?) {
        // Runs C1_2.x before super.onCreate when the ad manager is not ready, so anything the base
        // onCreate reads from AdManagerHolder is already set.
        if (!AdManagerHolder.isInitialized || AdManagerHolder.prefs.value == null) {
            C1_2.x(this)
        }
        // super.onCreate is called from here rather than from onCreate, so every branch of
        // onCreate must call initSdk exactly once.
        super.onCreate(savedInstanceState)
    }

    fun showAdThenNext() {
        val remoteConfig = ConfigDefaults.defaultKey
        val shouldShowInter: Boolean = remoteConfig.readBoolean(ShowInterSplashOnboarding1)

        val onCompletion = OnboardingCompletion(this, 1)
        val preloadedAd = InterstitialAdLoader.loadedAd

        // The interstitial is shown only when one is already loaded and the remote flag allows it;
        // otherwise the flow moves on straight away with no ad.
        if (preloadedAd != null && shouldShowInter) {
            InterstitialAdLoader.showAd(
                this,
                preloadedAd,
                onNextAction = onCompletion
            )
        } else {
            onCompletion()
        }
    }

    /**
     * Calling value forces layoutHolder to load; the cast throws ClassCastException if it does not
     * hold a LanguageConfig.
     */
    final override fun getLayoutRes(): Int {
        // fails fast when the layout config is missing
        layoutHolder.value as LanguageConfig
        return R.layout.activity_language3
    }

    final override fun getAppConfig(): AppPreferences {
        return AppFlowPreferences.instance.preferences()
    }

    /**
     * Checks every required view up front so that a bad layout fails with a clear message instead
     * of a later NullPointerException.
     */
    final override fun setupContent(savedInstanceState: Bundle?) {
        if (findViewById<View>(R.id.recyclerViewLanguageList) == null) {
            throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        }
        if (findViewById<View>(R.id.buttonLanguageNext) == null) {
            throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        }
        if (findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        }
        if (findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
        }
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(ClickHandler(this, 0))
        lifecycleScope.launch(block = HeaderImageCoroutine(this, null))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        when (variant) {
            0 -> {
                initSdk(savedInstanceState)
                AdManagerHolder.prefs.log(screenName + " is showing")
                Z1.a_3?.a(null, "lfo1_view")

                lifecycleScope.launch(block = RequestAdsCoroutine(this, null))
                Log.d(screenName, "requestAds: AlexK8-1")

                val remoteConfig = ConfigDefaults.defaultKey
                if (remoteConfig.readBoolean(EnableLanguageDup)) {
                    lifecycleScope.launch(block = CacheSuccess(this, null))
                }

                // The onboarding-1 native ad is cached only when the screen is enabled and the
                // preload manager agrees to preload for these two keys.
                if (remoteConfig.readBoolean(EnableOnboarding1Screen)
                    && PreloadManager.shouldPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                ) {
                    lifecycleScope.launch(block = CacheFailed(this, null))
                }
            }

            else -> {
                initSdk(savedInstanceState)
                AdManagerHolder.prefs.log(screenName + " is showing")
                Z1.a_3?.a(null, "lfo2_view")

                lifecycleScope.launch(block = NativeAdPreloadCoroutine(this, null))
            }
        }
    }

    /**
     * Only variant 1 builds the adapter with false; every other variant, including 0, gets true.
     */
    override fun createAdapter(): BaseLanguageAdapter {
        return when (variant) {
            1 -> LanguageAdapter(false)
            else -> LanguageAdapter(true)
        }
    }

    final override fun getNativeAdConfig(): AdPreloadRequest? {

        when (variant) {
            0 -> {
                val remoteConfig = ConfigDefaults.defaultKey

                val shouldEnableTwoAds: Boolean =
                    remoteConfig.isLfo1TwoFloorEnabled()
                        || remoteConfig.isLfo1TwoFloor1Enabled()
                        || remoteConfig.isLfo1TwoFloor2Enabled()
                        || remoteConfig.isLfo1DoubleAdUnitEnabled()

                if (shouldEnableTwoAds) {

                    //ads early load
                    val selectedConfig: AdPreloadRequest? =
                        when {
                            // Already-preloaded floors win over ones still loading, and within
                            // each group the order is 2FLOOR, then 2FLOOR_1, then 2FLOOR_2.
                            NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") ->
                                NativeAdPreloader.lfo1TwoFloorConfig()

                            NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") ->
                                NativeAdPreloader.lfo1TwoFloorConfig1()

                            NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") ->
                                NativeAdPreloader.lfo1TwoFloorConfig2()
                            // chua tai ak
                            else ->
                                if (NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")) {
                                    NativeAdPreloader.lfo1TwoFloorConfig()
                                } else if (NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")) {
                                    NativeAdPreloader.lfo1TwoFloorConfig1()
                                } else if (NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")) {
                                    NativeAdPreloader.lfo1TwoFloorConfig2()
                                } else {
                                    null
                                }
                        }

                    val allPriceConfig: AdPreloadRequest =
                        NativeAdPreloader.lfo1AllPriceConfig()

                    // With double ad units on, the chosen floor's unit is paired with the
                    // all-price unit. With no floor available but a two-floor flag on, the base
                    // 2FLOOR unit is paired with all-price. Otherwise all-price alone is used.
                    // Each cast to AdUnitIdSingle throws if a config already holds a double id.
                    val adUnitId: ParcelableState? = if (selectedConfig != null) {
                        if (remoteConfig.isLfo1DoubleAdUnitEnabled()) {
                            AdUnitIdDouble(
                                (selectedConfig.adUnitId as AdUnitIdSingle).adUnitId,
                                (allPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                            )
                        } else {
                            selectedConfig.adUnitId
                        }
                    } else if (remoteConfig.isLfo1TwoFloorEnabled()
                        || remoteConfig.isLfo1TwoFloor1Enabled()
                        || remoteConfig.isLfo1TwoFloor2Enabled()
                    ) {
                        val lowPriceConfig: AdPreloadRequest =
                            NativeAdPreloader.lfo1TwoFloorConfig()
                        AdUnitIdDouble(
                            (lowPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                            (allPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                        )
                    } else {
                        allPriceConfig.adUnitId
                    }

                    // With no floor selected, the preload key falls back to the all-price key
                    // while the load count comes from the all-price config, so both fall back
                    // together.
                    val preloadKey: String = selectedConfig?.preloadKey
                        ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"

                    val loadCount: Int = selectedConfig?.loadCount
                        ?: allPriceConfig.loadCount

                    // Always true here, since this code runs only inside the shouldEnableTwoAds
                    // branch.
                    val autoLoad: Boolean =
                        shouldEnableTwoAds

                    return AdPreloadRequest(
                        adUnitId,
                        loadCount,
                        preloadKey,
                        autoLoad,
                    )
                }

                // Returning null means no native ad request is made for variant 0 when every
                // two-floor and double-unit flag is off.
                return null
            }

            else -> {
                val remoteConfig = ConfigDefaults.defaultKey
                val shouldEnableTwoAds: Boolean =
                    remoteConfig.isLfo2TwoFloorEnabled() || remoteConfig.isLfo2TwoFloor1Enabled() || remoteConfig.isLfo2TwoFloor2Enabled() || remoteConfig.isLfo2DoubleAdUnitEnabled()

                if (shouldEnableTwoAds) {
                    // Same selection order as variant 0, but for the LFO2 keys.
                    val lowPriceConfig: AdPreloadRequest? = when {
                        NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> NativeAdPreloader.lfo2TwoFloorConfig(null)
                        NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> NativeAdPreloader.lfo2TwoFloorConfig1(null)
                        NativeAdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> NativeAdPreloader.lfo2TwoFloorConfig2()
                        else ->
                            when {
                                NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> NativeAdPreloader.lfo2TwoFloorConfig(null)
                                NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> NativeAdPreloader.lfo2TwoFloorConfig1(null)
                                NativeAdRegistry.limiter.adStore().isLoading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> NativeAdPreloader.lfo2TwoFloorConfig2()
                                else -> null
                            }
                    }

                    val highPriceConfig: AdPreloadRequest = NativeAdPreloader.lfo2AllPriceConfig()

                    val adUnitId: ParcelableState? = if (lowPriceConfig != null) {
                        if (remoteConfig.isLfo2DoubleAdUnitEnabled()) {
                            AdUnitIdDouble(
                                (lowPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                                (highPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                            )
                        } else {
                            lowPriceConfig.adUnitId
                        }
                    } else {
                        if (remoteConfig.isLfo2TwoFloorEnabled() || remoteConfig.isLfo2TwoFloor1Enabled() || remoteConfig.isLfo2TwoFloor2Enabled()) {
                            val defaultLowPriceConfig: AdPreloadRequest = NativeAdPreloader.lfo2TwoFloorConfig(null)
                            AdUnitIdDouble(
                                (defaultLowPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                                (highPriceConfig.adUnitId as AdUnitIdSingle).adUnitId,
                            )
                        } else {
                            highPriceConfig.adUnitId
                        }
                    }

                    val preloadKey: String = lowPriceConfig?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"

                    val loadCount = lowPriceConfig?.loadCount ?: highPriceConfig.loadCount

                    val isAutoLoad = shouldEnableTwoAds

                    return AdPreloadRequest(
                        adUnitId,
                        loadCount,
                        preloadKey,
                        isAutoLoad,
                    )
                }

                // Returns null for the other variants when all LFO2 flags are off.
                return null
            }
        }
    }

    final override fun getShimmerLayout(): ShimmerFrameLayout? {
        return findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native")
    }

    final override fun getAdFrameLayout(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }

    final override fun getRecyclerView(): RecyclerView {
        return findViewOrThrow(R.id.recyclerViewLanguageList, "recyclerViewLanguageList")
    }

    final override fun getInitialUiState(): LanguageUiState {
        // Uses the system locale, not the app locale; only the language part is kept, so it is a
        // bare code such as "fr" and never equals "en-US", which means the else-if branch also
        // runs for English devices.
        var detectedLanguageCode: String = Resources.getSystem().getConfiguration().getLocales().get(0).language

        val defaultKey = ConfigDefaults.defaultKey

        val remoteLanguageListConfig: String = defaultKey.readString(LanguageListKey)
        val cleanLanguageListString = remoteLanguageListConfig.replace("\\s".toRegex(), "")

        // The remote list is used only when it is non-empty and holds the exact substring
        // "fr,en-US,hi" after whitespace is stripped; otherwise the language codes from the
        // current config are used. For example, " fr, en-US, hi, de" becomes "fr,en-US,hi,de" and
        // qualifies.
        var sortedLanguageCodes = if (cleanLanguageListString.isNotEmpty() && cleanLanguageListString.contains(other = "fr,en-US,hi")) {
            cleanLanguageListString.split(",").map { it.trim() }
        } else {
            val languages: Iterable<Language> = AdManagerHolder.prefs.currentConfig().config.languages
            languages.map { it.languageCode }
        }

        // RemoteFlags.flags is shared state that is cleared and refilled on every call, so it only
        // ever reflects the most recent list.
        RemoteFlags.flags.clear()
        RemoteFlags.flags.addAll(sortedLanguageCodes)

        val languageModels: MutableList<VslTemplate4LanguageModel> =
            p0_2.T(this, RemoteFlags.flags, VslTemplate4LanguageModel::class).toMutableList()

        // Builds the order hi, en-US, fr at the top; each !! throws NullPointerException if any of
        // those three codes is missing from languageModels, so any language list without them
        // breaks a French device.
        if (detectedLanguageCode == "fr") {
            val targetLanguages = listOf(
                languageModels.find { it.languageCode == "hi" }!!,
                languageModels.find { it.languageCode == "en-US" }!!,
                languageModels.find { it.languageCode == "fr" }!!
            )

            val remainingLanguages = languageModels.filter {
                it.languageCode !in listOf("fr", "en-US", "hi")
            }

            val finalOrder = (targetLanguages + remainingLanguages)
            languageModels.clear()
            languageModels.addAll(finalOrder)

        } else if (detectedLanguageCode != "en-US") {
            val detectedLanguage = languageModels.find { it.languageCode == detectedLanguageCode }
            if (detectedLanguage != null) {
                languageModels.remove(detectedLanguage)
                // Moves the detected language to the third slot, so the list must already hold at
                // least two other entries or add throws IndexOutOfBoundsException; when the code
                // is missing from the list, the order is left as it is.
                languageModels.add(index = 2, element = detectedLanguage)
            }
        }

        // distinct drops repeated models after the reordering, so a code that appears twice keeps
        // only its first position; finalLanguageList[0] then throws if the list is empty.
        val finalLanguageList = languageModels.distinct()

        return LanguageUiState(
            finalLanguageList,
            finalLanguageList[0],
        )
    }

    abstract val screenName: String

    override fun onLanguageChanged(language: Language) {
        when (variant) {
            0 -> {
                val remoteConfig = ConfigDefaults.defaultKey
                // For variant 0, a language change moves to the next screen only when language
                // duplication is enabled; otherwise nothing happens here and the base handler is
                // not called.
                if (remoteConfig.readBoolean(EnableLanguageDup)) {
                    Z1.a_3?.a(null, "complete_lfo1")
                    val params: Bundle =
                        BundleFactory.create(
                            AnalyticsBundleFactory.elapsedEntry("engagement_time", System.currentTimeMillis(), startTime),
                        )
                    Z1.a_3?.a(params, "lfo1_complete")

                    val lowPriceCache = NativeAdRegistry.limiter

                    // Picks the next screen from the first LFO2 floor that already has ads in the
                    // store, checking 2FLOOR, then 2FLOOR_1, then 2FLOOR_2; if none has ads, the
                    // 24 screen is opened.
                    val nextActivityClass = when {
                        lowPriceCache.adStore().getAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR").isNotEmpty() -> VslTemplate4Language21Activity::class.java
                        lowPriceCache.adStore().getAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1").isNotEmpty() -> VslTemplate4Language22Activity::class.java
                        lowPriceCache.adStore().getAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2").isNotEmpty() -> VslTemplate4Language23Activity::class.java
                        else -> VslTemplate4Language24Activity::class.java
                    }
                    openNextScreen(nextActivityClass)
                }
            }
            else -> super.onLanguageChanged(language)
        }
    }

    fun isAdEnabled(): Boolean {
        // A missing or mistyped config counts as ads disabled; the button section, the global ad
        // switch and the lfo button are then checked in that order, and any failure returns false.
        val config = preloadConfig.value as AdPreloadConfig? ?: return false
        val buttonValidation = VslScreens.validateButtonSection(config)
        if (!buttonValidation.isValid) return false

        val adsEnabled = AdsSettings.instance.snapshot().adsEnabled
        if (!adsEnabled) return false

        val adValidation = VslScreens.validateButton(config.lfoConfig)
        return adValidation.isValid
    }

}
