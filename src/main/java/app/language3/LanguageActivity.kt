/*
 * Drives a language-picking screen that runs in one of two variants set by the variant field: 0
 * for the first screen and any other value for the follow-up screen. onCreate initializes the
 * first-open SDK when needed before handing off to the base activity, logs a view event, and
 * starts native ad preloads in lifecycleScope. The final overrides supply the layout, the required
 * views, the adapter, the ad config and the initial list. getInitialUiState builds that list from
 * the remote codes and reorders it for the device language, and onLanguageChanged either routes
 * variant 0 to one of four follow-up activities by which preload key is ready, or defers to the
 * base class.
 */
package app.language3

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.beautify.click.ClickHandler
import app.beautify.click.HeaderImageCoroutine
import app.beautify.click.OnboardingCompletion
import app.config.ui.AppUiConfig
import app.config.ui.VslTemplate4LanguageModel
import app.language2.LanguageAdapter
import app.language4.LanguageActivity as BaseLanguageActivity
import app.language4.LanguageUiState
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.InterstitialAdManager
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.data.model.FOLanguage as Language
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOConfig
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import onboarding.language.LanguageAdapter as BaseLanguageAdapter

/**
 * Subclasses supply screenName and usually call the secondary constructor; the no-argument
 * constructor leaves variant at 0 and startTime at 0.
 */
abstract class LanguageActivity() : BaseLanguageActivity() {

    companion object {
        const val DEFAULT_VARIANT: Int = 0

        @JvmStatic
        fun View?.setViewEnabled(enabled: Boolean) {
            this?.isEnabled = enabled
            this?.alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Kept as a Lazy rather than a delegate, so reading .value is what triggers the config lookup.
     */
    val layoutHolder = lazy { VslTemplate4FirstOpenSDK.configTemplate.languageConfig }

    /**
     * OnboardingCompletion serves as the lazy initializer, so it runs once on the first
     * preloadConfig.value read, with variant 0 whatever this screen's variant is.
     */
    val preloadConfig = lazy(OnboardingCompletion(this, DEFAULT_VARIANT))

    var variant: Int = 0

    /**
     * Set only by the secondary constructor; onLanguageChanged subtracts it from the current time
     * to get the elapsed time it logs for the first screen.
     */
    var startTime: Long = 0L

    constructor(variant: Int) : this() {
        this.variant = variant
        this.startTime = System.currentTimeMillis()
    }

    fun initSdk(savedInstanceState: Bundle?) {
        // Reading application throws when the SDK has not been given one yet, and that failure is
        // taken to mean init is still needed.
        if (runCatching { VslTemplate4FirstOpenSDK.application }.isFailure) {
            VslTemplate4FirstOpenSDK.init(application)
        }
        // The SDK is initialized before the base onCreate runs, so anything the base setup reads
        // from the SDK is already in place.
        super.onCreate(savedInstanceState)
    }

    fun showAdThenNext() {
        val shouldShowInter: Boolean = vslTemplate4RemoteConfig.canReuseInterSplashLanguage

        val onCompletion = OnboardingCompletion(this, 1)

        // The remote flag decides whether the splash interstitial is reused; the variant-1
        // completion runs from the onActionDone callback.
        InterstitialAdManager.reuseInterSplash(this, shouldShowInter, onActionDone = { onCompletion() })
    }

    /**
     * Calling value forces layoutHolder to load.
     */
    final override fun getLayoutRes(): Int {
        // fails fast when the layout config is missing
        layoutHolder.value
        return R.layout.activity_language3
    }

    final override fun getAppConfig(): AppPreferences {
        return VslTemplate4PrefsManager.getInstance()
    }

    final override fun setupContent(savedInstanceState: Bundle?) {
        // Each required view is checked by id up front, so a layout missing one fails with a
        // message naming it rather than later with a null view.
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
        // The click handler is registered only after all four checks pass.
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(ClickHandler(this, 0))
        lifecycleScope.launch { HeaderImageCoroutine(this@LanguageActivity, null).invokeSuspend(Unit) }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        // Both branches initialize through initSdk; variant 0 logs the first-screen view and
        // preloads for the follow-up screen, while any other value logs the second-screen view.
        when (variant) {
            0 -> {
                initSdk(savedInstanceState)
                VslTemplate4FirstOpenSDK.logInfo(screenName + " is showing")
                FirebaseAnalyticsUtils.logEventLFO1View()

                Log.d(screenName, "requestAds: AlexK8-1")

                val remoteConfig = vslTemplate4RemoteConfig
                // The follow-up screen's native ad is preloaded only when that screen is enabled
                // remotely.
                if (remoteConfig.lfo2Enable) {
                    lifecycleScope.launch { NativeLFOUtils.preloadNativeDupAtLFO1(this@LanguageActivity) }
                }

                // The onboarding-1 native ad is cached only when the screen is enabled and neither
                // of these two keys holds a preloaded ad yet.
                val ob1Keys = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                if (remoteConfig.obEnableOB1Screen && ob1Keys.none { NativeOBUtils.isPreloadNativeReady(it) }) {
                    lifecycleScope.launch { NativeOBUtils.preloadNativeOB1DoubleIds(this@LanguageActivity, ob1Keys[0], ob1Keys[1]) }
                }
            }

            else -> {
                initSdk(savedInstanceState)
                VslTemplate4FirstOpenSDK.logInfo(screenName + " is showing")
                FirebaseAnalyticsUtils.logEventLFO2View()

                // The lower onboarding-1 floors are preloaded when the first two hold nothing.
                val ob1Keys = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                if (vslTemplate4RemoteConfig.obEnableOB1Screen && ob1Keys.none { NativeOBUtils.isPreloadNativeReady(it) }) {
                    lifecycleScope.launch {
                        NativeOBUtils.preloadNativeOB1DoubleIds(this@LanguageActivity, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
                    }
                }
            }
        }
    }

    override fun createAdapter(): BaseLanguageAdapter {
        return when (variant) {
            // Only variant 1 gets false; 0 and every other value get true.
            1 -> LanguageAdapter(false)
            else -> LanguageAdapter(true)
        }
    }

    /**
     * The screen's native ad: the first LFO floor already preloaded, else the all-price unit
     * (the template's LFO native config makes the same choice for both screens).
     */
    final override fun getNativeAdConfig(): NativeConfig? {
        return when (variant) {
            // Returns null when isEnableNativeLFO1 (or isEnableNativeLFO2 for other variants) is
            // false.
            0 -> if (NativeLFOUtils.isEnableNativeLFO1()) NativeLFOConfig.getAdLFO1ConfigForShowing() else null
            else -> if (NativeLFOUtils.isEnableNativeLFO2()) NativeLFOConfig.getAdLFO2ConfigForShowing() else null
        }
    }

    final override fun getShimmerLayout(): ShimmerFrameLayout? {
        // The cast throws ClassCastException if the view under that id is not a
        // ShimmerFrameLayout.
        return findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    final override fun getAdFrameLayout(): FrameLayout? {
        // Unlike the shimmer and the list, this returns null rather than throwing when the id is
        // absent.
        return findViewById(R.id.nativeAdView)
    }

    final override fun getRecyclerView(): RecyclerView {
        return findViewOrThrow(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
    }

    final override fun getInitialUiState(): LanguageUiState {
        // Locale.language holds only the language part, such as "fr" or "de", with no region.
        var detectedLanguageCode: String = Resources.getSystem().getConfiguration().getLocales().get(0).language

        // The remote list_language when it is set (it must start with "fr,en-US,hi"), else the
        // codes of the template config's languages.
        val sortedLanguageCodes = vslTemplate4RemoteConfig.listLanguageCode.toList()

        // Made mutable so the device language can be moved within it below.
        val languageModels: MutableList<Language> = languageModelsFor(sortedLanguageCodes).toMutableList()

        if (detectedLanguageCode == "fr") {
            // Each !! throws if the list lacks that code. Example: [en-US, hi, fr, de] becomes
            // [hi, en-US, fr, de].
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
            // Example: the list [en-US, hi, fr, de] with device "de" gives [en-US, hi, de, fr]. A
            // device language missing from the list leaves the order unchanged. The add at index 2
            // throws when fewer than two models remain after the removal.
            val detectedLanguage = languageModels.find { it.languageCode == detectedLanguageCode }
            if (detectedLanguage != null) {
                languageModels.remove(detectedLanguage)
                languageModels.add(index = 2, element = detectedLanguage)
            }
        }

        // Drops repeated equal models and keeps the first position of each.
        val finalLanguageList = languageModels.distinct()

        // The first model becomes the initial selection; an empty list throws here.
        return LanguageUiState(
            finalLanguageList,
            finalLanguageList[0],
        )
    }

    /**
     * One model per code: the template config's entry for that code (name and flag), else a
     * model named after the code's locale.
     */
    private fun languageModelsFor(codes: List<String>): List<Language> {
        val known = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.listLanguage.associateBy { it.languageCode }
        // Empty codes are skipped. Example: code "de" with no config entry gets the name
        // "Deutsch", its locale's own display name, and a null flag.
        return codes.filter { it.isNotEmpty() }.map { code ->
            val entry = known[code]
            // An entry with a blank name still lends its flag to the locale-named model.
            if (entry != null && entry.languageName.isNotBlank()) entry
            else java.util.Locale.forLanguageTag(code).let { VslTemplate4LanguageModel(entry?.flag, it.getDisplayName(it), code) }
        }
    }

    /**
     * Used as the log tag and in the SDK's "is showing" message.
     */
    abstract val screenName: String

    override fun onLanguageChanged(language: Language) {
        when (variant) {
            0 -> {
                // With lfo2Enable off, variant 0 does nothing on a language change.
                if (vslTemplate4RemoteConfig.lfo2Enable) {
                    FirebaseAnalyticsUtils.logEventCompleteLFO1()
                    FirebaseAnalyticsUtils.logEventLFO1Complete(System.currentTimeMillis() - startTime)

                    // The first key with a ready preload, checked in this order, picks the
                    // follow-up activity; when none is ready, the fourth activity is used.
                    val nextActivityClass = when {
                        NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> VslTemplate4Language21Activity::class.java
                        NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> VslTemplate4Language22Activity::class.java
                        NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> VslTemplate4Language23Activity::class.java
                        else -> VslTemplate4Language24Activity::class.java
                    }
                    openNextScreen(nextActivityClass)
                }
            }
            else -> super.onLanguageChanged(language)
        }
    }

    fun isAdEnabled(): Boolean {
        // The cast throws if the lazy value is non-null but not an AppUiConfig; a null value gives
        // false.
        val config = preloadConfig.value as AppUiConfig? ?: return false
        val lfoButton = config.lfoConfig ?: return false
        // A button path and a color must both be set before the remote enableAllAds flag decides
        // the result.
        if (lfoButton.buttonUrlOrPath.isBlank() || lfoButton.buttonColorHex.isBlank()) return false
        return vslTemplate4RemoteConfig.enableAllAds
    }

}
