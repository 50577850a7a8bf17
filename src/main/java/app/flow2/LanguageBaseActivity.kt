/*
 * Implements a language-picker screen shared by three first-open templates. The constructor's
 * configIndex picks which template's language config, preferences manager, adapter variant and
 * follow-up screen are used. The overrides give the base LanguageActivity its layout, views,
 * adapter, preferences and starting UI state. getInitialUiState reorders the configured languages
 * around the device language and preselects the first entry. setupContent checks that the layout
 * holds the needed views, ties the Next button's enabled state to uiStateFlow and routes its click
 * to completeLanguage, which stores the choice in the template's preferences and opens the next
 * screen.
 */
package app.flow2

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.language4.LanguageActivity
import app.language4.LanguageUiState
import com.elrino.firstopen.R
import com.elrino.firstopen.core.data.model.FOLanguage
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK as Vsl1FirstOpen
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK as Vsl2FirstOpen
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK as Vsl3FirstOpen
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3LanguageModel as ThirdLanguageItem
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager as AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import onboarding.language.LanguageAdapter

/**
 * configIndex selects the template (0 the first, 1 the second, 2 the third), and most methods
 * branch on it.
 */
abstract class LanguageBaseActivity(private val configIndex: Int) : LanguageActivity(){
    /**
     * Lazily resolves the template's language config. Index 0 and any value other than 1 or 2 fall
     * to the first template here, while getAppConfig and completeLanguage send values other than 0
     * or 1 to the third.
     */
    private val config by when (configIndex) {
        1 -> lazy { Vsl2FirstOpen.configTemplate.languageConfig }
        2 -> lazy { Vsl3FirstOpen.configTemplate.languageConfig }
        else -> lazy { Vsl1FirstOpen.configTemplate.languageConfig }
    }

    /**
     * Subclasses implement this; completeLanguage calls it first, before anything is written to
     * preferences.
     */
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
     * Builds app.language5.LanguageAdapter with the template number 0 or 1, and any other index
     * passes 2.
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

    /**
     * Every template returns the same shimmer view; the cast throws ClassCastException if the view
     * with that id is not a ShimmerFrameLayout.
     */
    override fun getShimmerLayout(): ShimmerFrameLayout? {
        val shimmerContainerNative = findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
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

    /**
     * Builds the starting list and selection. On a French device the list becomes hi, en, fr, then
     * the rest in config order. For any other system language except the English code, that
     * language is moved to index 2 if it is listed. Every branch selects the first entry.
     */
    override fun getInitialUiState(): LanguageUiState {
        return when (configIndex) {
            0 -> {
                // Resources.getSystem() reads the device locale, not this app's own resources, so
                // an in-app language override does not change the default ordering.
                val defLanguage = Resources.getSystem().configuration.locales[0].language
                var languages = config.listLanguage.toMutableList()

                // Example: config order en, fr, hi, de gives hi, en, fr, de with hi selected. All
                // three codes must be present, because a missing one makes the !! throw.
                if (defLanguage == "fr") {
                    val frLang = languages.find { it.languageCode == "fr" }!!
                    val enLang = languages.find { it.languageCode == "en" }!!
                    val hiLang = languages.find { it.languageCode == "hi" }!!

                    val priorityList = arrayListOf(hiLang, enLang, frLang)
                    val otherLanguages = languages.filter { it.languageCode !in listOf("fr", "en", "hi") }

                    languages = (priorityList + otherLanguages).toMutableList()
                } else {
                    // Example: system language de with en, hi, fr, de, es gives en, hi, de, fr,
                    // es, and en stays selected. add(2) needs at least two entries left after the
                    // removal, or it throws IndexOutOfBoundsException.
                    if (defLanguage != "en") {
                        val systemLanguage = languages.find { it.languageCode == defLanguage }
                        if (systemLanguage != null) {
                            languages.remove(systemLanguage)
                            languages.add(2, systemLanguage)
                        }
                    }
                }

                // distinct() drops repeated entries and keeps the first of each. languages[0] is
                // read from the list before that step, so it is the same first element either way.
                return LanguageUiState(
                    listLanguage = languages.distinct(),
                    languageSelected = languages[0]
                )
            }

            // Same ordering as the first template, run on the second template's language config.
            1 -> {
                val defLanguage = Resources.getSystem().configuration.locales[0].language
                var languages =
                    config.listLanguage.toMutableList()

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
                    listLanguage = languages.distinct(),
                    languageSelected = languages[0]
                )
            }

            else -> {
                val defLanguage = Resources.getSystem().configuration.locales[0].language

                // The remote list_language when it keeps the fr, en-US, hi sequence (whitespace
                // stripped), else the codes of the configured language list.
                val cache = vslTemplate3RemoteConfig.listLanguageCode

                // This branch builds its items from the codes, not from config.listLanguage, so
                // the remote order takes effect here; a code the config lacks gets a bare model.
                val known = config.listLanguage.associateBy { it.languageCode }
                // Items found in the config reuse the config object, so a code repeated in the
                // remote list yields the same instance, and distinct() merges the copies.
                var languages: MutableList<FOLanguage> = cache.map { known[it] ?: ThirdLanguageItem(it) }.toMutableList()

                // Here English is matched by en-US, so the French ordering needs fr, en-US and hi
                // among the codes and yields hi, en-US, fr, then the rest.
                if (defLanguage == "fr") {
                    val frLang = languages.find { it.languageCode == "fr" }!!
                    val enLang = languages.find { it.languageCode == "en-US" }!!
                    val hiLang = languages.find { it.languageCode == "hi" }!!

                    val priorityList = arrayListOf(hiLang, enLang, frLang)
                    val otherLanguages = languages.filter { it.languageCode !in listOf("fr", "en-US", "hi") }

                    languages = (priorityList + otherLanguages).toMutableList()
                } else {
                    // The device language is compared by its bare code, so it moves only when the
                    // code list holds exactly that code.
                    if (defLanguage != "en-US") {
                        val systemLanguage = languages.find { it.languageCode == defLanguage }
                        if (systemLanguage != null) {
                            languages.remove(systemLanguage)
                            languages.add(2, systemLanguage)
                        }
                    }
                }

                return LanguageUiState(
                    listLanguage = languages.distinct(),
                    languageSelected = languages[0]
                )

            }
        }
    }

    /**
     * findViewById returns null when the id is absent, hence the nullable type; setupContent
     * throws for layouts without this view.
     */
    override fun getAdFrameLayout(): FrameLayout? {
        return when (configIndex) {
            0 -> {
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

    override fun getRecyclerView(): RecyclerView {
        return when (configIndex) {
            0 -> {
                findViewOrThrow(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
            }

            1 -> {
                findViewOrThrow(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
            }

            else -> {
                findViewOrThrow(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
            }
        }
    }

    /**
     * Returns the template's preferences singleton. completeLanguage writes the completion flag
     * and the chosen code into it, so each template keeps its own record.
     */
    override fun getAppConfig(): AppPreferences {
        return when (configIndex) {
            0 -> {
                VslFOPrefsManager.getInstance()
            }

            1 -> {
                VslTemplate2PrefsManager.getInstance()
            }

            else -> {
                VslTemplate3PrefsManager.getInstance()
            }
        }
    }

    /**
     * Next button: the flow is logged as complete, the language is marked chosen and stored, and
     * the template's next screen opens (T1 onboarding; T2/T3 the first question screen when the
     * question flow is on, else onboarding). Requires a selected language.
     */
    fun completeLanguage() {
        loadLanguages()
        val prefs = getAppConfig()
        prefs.setCompletedLFO(true)
        // Requires a selection, since a null languageSelected throws here. setupContent keeps the
        // button disabled while nothing is selected.
        prefs.setSelectedLanguageCode(uiStateFlow.value.languageSelected!!.languageCode)
        val next = when (configIndex) {
            0 -> VslFOOnboardingActivity::class.java
            // The second and third templates read showQuestionFlow from their remote config at
            // click time to choose between the first question screen and onboarding.
            1 -> if (vslTemplate2RemoteConfig.showQuestionFlow) VslTemplate2Question1Activity::class.java else VslTemplate2OnboardingActivity::class.java
            else -> if (vslTemplate3RemoteConfig.showQuestionFlow) VslTemplate3Question1Activity::class.java else VslTemplate3OnboardingActivity::class.java
        }
        startActivity(Intent(this, next))
        // finish() closes this screen, so Back from the next screen does not return here.
        finish()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // These checks run before any view is used. A layout missing an id fails at once with a
        // message, not later in a cast or listener.
        if (findViewById<RecyclerView>(R.id.recyclerViewLanguageList) == null) throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        if (findViewById<View>(R.id.buttonLanguageNext) == null) throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        if (findViewById<View>(R.id.native_ad_frame) == null) throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        if (findViewById<View>(R.id.shimmer_container_native) == null) throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

        val buttonLanguageNext = findViewById<View>(R.id.buttonLanguageNext)
        buttonLanguageNext.setOnClickListener { completeLanguage() }

        // The Next button is enabled, at full opacity, only while a language is selected. The
        // collection runs in lifecycleScope, so it ends with this activity's lifecycle.
        uiStateFlow.map { it.languageSelected != null }.distinctUntilChanged().onEach { enabled ->
            buttonLanguageNext.isEnabled = enabled
            buttonLanguageNext.alpha = if (enabled) 1f else 0.5f
        }.launchIn(lifecycleScope)
    }

}
