package app.flow2

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.beauty4.ClickActionListener
import app.config6.LanguageCodeCache
import app.config6.ListLanguageFlag
import app.config6.Template3FirstOpenConfig
import app.flowjob.FlowCollectJob
import app.language4.LanguageUiState
import app.locale.LocaleBaseActivity
import app.onboarding.flow.OnboardingClickListener
import app.preferences.AppPreferences
import app.template3.model.ThirdLanguageItem
import app.vsl1.Vsl1FirstOpen
import app.vsl2.Vsl2FirstOpen
import app.vsl3.Vsl3FirstOpen
import app.vsl3setup.Vsl3Setup
import com.elrino.firstopen.vsltemplate1.model.VslFOLanguageModel
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2LanguageModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.play_billing.p0_2
import flowmapping.Template2LanguageCollector
import flowmapping3.Template3LanguageCollector
import kotlinx.coroutines.flow.map
import onboarding.language.LanguageAdapter
import sl.m
import sl.t

abstract class LanguageBaseActivity(private val configIndex: Int) : LocaleBaseActivity(){
    /**
     * The lazy instance is chosen once from configIndex. Index 1 maps to Vsl2 and 2 to Vsl3, while
     * 0 and any other value fall back to Vsl1.
     */
    private val config by when (configIndex) {
        1 -> lazy { Vsl2FirstOpen.instance.languageConfig() }
        2 -> lazy { Vsl3FirstOpen.instance.languageConfig() }
        else -> lazy { Vsl1FirstOpen.instance.languageConfig() }
    }

    abstract fun loadLanguages()

    override fun getLayoutRes(): Int {
        // Reading the config forces its lazy initialization before the layout is used.
        return when (configIndex) {
            0 -> {
                val config = config

                R.layout.activity_language
            }
            1 -> {
                val config = config

                R.layout.activity_language
            }
            else -> {
                val config = config

                R.layout.activity_language
            }
        }
    }


    /**
     * Each index passes its own template number to the adapter. Any index other than 0 and 1 gets
     * template 2.
     */
    override fun createAdapter(): LanguageAdapter {
        return when (configIndex) {
            0 -> {
                app.language5.LanguageAdapter(0)
            }

            1 -> {
                app.language5.LanguageAdapter(1)
            }

            else -> {
                app.language5.LanguageAdapter(2)
            }
        }
    }

    override fun getShimmerLayout(): ShimmerFrameLayout? {
        // This lookup throws if the view is absent, so every template requires
        // shimmer_container_native in its layout.
        val shimmerContainerNative = findViewOrThrow<ShimmerFrameLayout>(R.id.shimmer_container_native, "shimmer_container_native")
        return when (configIndex) {
            0 -> {
                shimmerContainerNative
            }

            1 -> {
                shimmerContainerNative
            }

            else -> {
                shimmerContainerNative
            }
        }
    }

    override fun getInitialUiState(): LanguageUiState? {
        return when (configIndex) {
            0 -> {
                // Only the primary system locale's language code is used, for example "fr" or
                // "de", never a region tag.
                val defLanguage = Resources.getSystem().configuration.locales[0].language
                var languages = config.listLanguage.map { it as VslFOLanguageModel }.toMutableList()

                // For a French system locale, hi, en and fr move to the front in that order and
                // everything else keeps its order. Example: [en, fr, hi, de] becomes [hi, en, fr,
                // de]. The !! lookups require all three codes to be in the configured list.
                if (defLanguage == "fr") {
                    val frLang = languages.find { it.languageCode == "fr" }!!
                    val enLang = languages.find { it.languageCode == "en" }!!
                    val hiLang = languages.find { it.languageCode == "hi" }!!

                    val priorityList = arrayListOf(hiLang, enLang, frLang)
                    val otherLanguages = languages.filter { it.languageCode !in listOf("fr", "en", "hi") }

                    languages = (priorityList + otherLanguages).toMutableList()
                } else {
                    // For any other system language found in the list, that language moves to
                    // index 2. Example with de: [en, fr, hi, de] becomes [en, fr, de, hi]. The
                    // list must still hold at least two entries after the removal for index 2 to
                    // be valid.
                    if (defLanguage != "en") {
                        val systemLanguage = languages.find { it.languageCode == defLanguage }
                        if (systemLanguage != null) {
                            languages.remove(systemLanguage)
                            languages.add(2, systemLanguage)
                        }
                    }
                }

                // The selected item is always the first entry after reordering, so the reordering
                // also decides the preselected language.
                return LanguageUiState(
                    distinctLanguages = languages.distinct(),
                    selectedItem = languages[0]
                )
            }

            1 -> {
                val defLanguage = Resources.getSystem().configuration.locales[0].language
                var languages =
                    config.listLanguage.map { it as VslTemplate2LanguageModel }.toMutableList()

                if (defLanguage == "fr") {
                    val frLang = languages.find { it.languageCode == "fr" }!!
                    val enLang = languages.find { it.languageCode == "en" }!!
                    val hiLang = languages.find { it.languageCode == "hi" }!!

                    val priorityList = arrayListOf(hiLang, enLang, frLang)
                    val otherLanguages = languages.filter { it.languageCode !in listOf("fr", "en", "hi") }

                    languages = (priorityList + otherLanguages).toMutableList()
                } else {
                    if (defLanguage != "en") {
                        val systemLanguage = languages.find { it.languageCode == defLanguage }
                        if (systemLanguage != null) {
                            languages.remove(systemLanguage)
                            languages.add(2, systemLanguage)
                        }
                    }
                }

                return LanguageUiState(
                    distinctLanguages = languages.distinct(),
                    selectedItem = languages[0]
                )
            }

            else -> {
                val defLanguage = Resources.getSystem().configuration.locales[0].language

                // All whitespace is stripped before the check, so "fr, en-US, hi, de" becomes
                // "fr,en-US,hi,de" and passes the sequence test.
                val remoteConfigString = Template3FirstOpenConfig.remoteConfig.getRemoteConfigString(
                    ListLanguageFlag.instance
                )
                    .replace("\\s".toRegex(), "")
                // The shared cache is cleared and refilled on every call, so it only ever holds
                // the order from the latest call.
                val cache = LanguageCodeCache.cache
                cache.clear()
                // Use the remote language order only when it keeps the fr, en-US, hi sequence.
                cache.addAll(
                    if (remoteConfigString.isNotEmpty() && remoteConfigString.contains("fr,en-US,hi")) {
                        // Each comma-separated entry becomes one code in the order given by the
                        // remote string. Otherwise the codes come from the locally configured
                        // language list.
                        remoteConfigString.split(",").map { it.trim() }
                    } else Vsl3Setup.instance.configuration().languageConfig.listLanguage.map { it.languageCode }
                )

                // This branch builds its items from the cached codes, not from
                // config.listLanguage, so the remote order takes effect here.
                var languages = p0_2.T(
                    this,
                    cache,
                    ThirdLanguageItem::class
                ).toMutableList()

                // Same priority rule as the other branches, except English is matched by the code
                // "en-US" here.
                if (defLanguage == "fr") {
                    val frLang = languages.find { it.languageCode == "fr" }!!
                    val enLang = languages.find { it.languageCode == "en-US" }!!
                    val hiLang = languages.find { it.languageCode == "hi" }!!

                    val priorityList = arrayListOf(hiLang, enLang, frLang)
                    val otherLanguages = languages.filter { it.languageCode !in listOf("fr", "en-US", "hi") }

                    languages = (priorityList + otherLanguages).toMutableList()
                } else {
                    if (defLanguage != "en-US") {
                        val systemLanguage = languages.find { it.languageCode == defLanguage }
                        if (systemLanguage != null) {
                            languages.remove(systemLanguage)
                            languages.add(2, systemLanguage)
                        }
                    }
                }

                return LanguageUiState(
                    distinctLanguages = languages.distinct(),
                    selectedItem = languages[0]
                )

            }
        }
    }

    override fun getAdFrameLayout(): FrameLayout? {
        return when (configIndex) {
            0 -> {
                // Unlike the other lookups, this returns null instead of throwing when the frame
                // is missing.
                findViewById(R.id.native_ad_frame)
            }

            1 -> {
                findViewById(R.id.native_ad_frame)
            }

            else -> {
                findViewById(R.id.native_ad_frame)
            }
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        return when (configIndex) {
            0 -> {
                findViewOrThrow<RecyclerView>(R.id.recyclerViewLanguageList, "recyclerViewLanguageList")
            }

            1 -> {
                findViewOrThrow<RecyclerView>(R.id.recyclerViewLanguageList, "recyclerViewLanguageList")
            }

            else -> {
                findViewOrThrow<RecyclerView>(R.id.recyclerViewLanguageList, "recyclerViewLanguageList")
            }
        }
    }

    /**
     * Preferences come from the same template as the config chosen for this index.
     */
    override fun getAppConfig(): AppPreferences? {
        return when (configIndex) {
            0 -> {
                Vsl1FirstOpen.instance.appPreferences()
            }

            1 -> {
                Vsl2FirstOpen.instance.appPreferences()
            }

            else -> {
                Vsl3FirstOpen.instance.appPreferences()
            }
        }
    }

    /**
     * Missing views fail fast with IllegalArgumentException before any listener or collector is
     * attached, so a wrong layout is reported here and not later.
     */
    override fun setupContent(savedInstanceState: Bundle?) {
        when (configIndex) {
            0 -> {
                if (findViewById<RecyclerView>(R.id.recyclerViewLanguageList) == null) throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                if (findViewById<View>(R.id.buttonLanguageNext) == null) throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                if (findViewById<View>(R.id.native_ad_frame) == null) throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                if (findViewById<View>(R.id.shimmer_container_native) == null) throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

                val buttonLanguageNext = findViewById<View>(R.id.buttonLanguageNext)
                // The number passed to the click listener differs per template: 22 here, 28 and 10
                // in the other branches.
                buttonLanguageNext.setOnClickListener(OnboardingClickListener(this, 22))

                val templateUiStateFlow = uiStateFlow.map {
                    it.listLanguage
                }
                val teon_combine_t12 = templateUiStateFlow.m()
                // The collection job is started in lifecycleScope, so it ends when this activity's
                // lifecycle is destroyed.
                FlowCollectJob(
                    teon_combine_t12, CacheStatus(
                        this, null
                    ), 2
                ).t(
                    lifecycleScope
                )
                return
            }

            1 -> {
                if (findViewById<RecyclerView>(R.id.recyclerViewLanguageList) == null) throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                if (findViewById<View>(R.id.buttonLanguageNext) == null) throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                if (findViewById<View>(R.id.native_ad_frame) == null) throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                if (findViewById<View>(R.id.shimmer_container_native) == null) throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

                val buttonLanguageNext = findViewById<View>(R.id.buttonLanguageNext)
                buttonLanguageNext.setOnClickListener(OnboardingClickListener(this, 28))

                val baseLanguageUiStateFlow = uiStateFlow.map {
                    it.listLanguage
                }
                val teon_combine_t1 = baseLanguageUiStateFlow.m()
                FlowCollectJob(
                    teon_combine_t1, Template2LanguageCollector(
                        this, null
                    ), 2
                ).t(
                    lifecycleScope
                )
                return
            }

            else -> {
                if (findViewById<RecyclerView>(R.id.recyclerViewLanguageList) == null) throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                if (findViewById<View>(R.id.buttonLanguageNext) == null) throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                if (findViewById<View>(R.id.native_ad_frame) == null) throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                if (findViewById<View>(R.id.shimmer_container_native) == null) throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

                val buttonLanguageNext = findViewById<View>(R.id.buttonLanguageNext)
                buttonLanguageNext.setOnClickListener(ClickActionListener(this, 10))

                val baseLanguageUiStateFlow = uiStateFlow.map {
                    it.listLanguage
                }
                val teon_combine_t13 = baseLanguageUiStateFlow.m()
                FlowCollectJob(
                    teon_combine_t13, Template3LanguageCollector(
                        this, null
                    ), 2
                ).t(
                    lifecycleScope
                )
                return
            }
        }
    }

}
