/*
 * Exposes the remote-configured flags, layout choices, language list and splash interstitial IDs
 * for the first-open flow (splash, language screens, onboarding) as read-only properties of one
 * singleton. Each property reads a private key object through the base class's get, and each key
 * object carries the remote key string and the default value. Most ad-showing flags are combined
 * with enableAllAds, so that one key can turn all of them off together. sync is the write side: it
 * passes every key declared here to saveToLocal along with a fetched FirebaseRemoteConfig. A few
 * properties fall back to the SDK's configTemplate when the remote value is empty or fails a
 * format check.
 */
package com.elrino.firstopen.vsltemplate4.data.remoteconfig

import com.elrino.firstopen.core.data.remoteconfig.BaseRemoteConfiguration
import com.elrino.firstopen.core.data.remoteconfig.RemoteKeys
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue.LayoutNative
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A Kotlin object, so every caller shares one instance, including the listLanguageCodeCache list
 * that listLanguageCode refills on each read.
 */
object VslTemplate4RemoteFirstOpenConfiguration : BaseRemoteConfiguration() {
    /**
     * Overrides the base class's prefsName with a name specific to this template, which keeps it
     * apart from other BaseRemoteConfiguration subclasses.
     */
    override val prefsName: String
        get() = "vsl_template4_remote_first_open"

    /**
     * An ad flag is true only when its own key and enable_all_ads are both true. For example,
     * show_101_spl_a_banner = true with enable_all_ads = false gives false.
     */
    val splashBanner: Boolean
        get() = get(Show101SplABannerKey) && enableAllAds

    /**
     * Not combined with enableAllAds, so it can still read true while all ads are off.
     */
    val splashBannerChange: Boolean
        get() = get(SplashBannerChangeKey)

    val splashBannerHigh: Boolean
        get() = get(Show101SplABannerHighKey) && enableAllAds

    /**
     * The splash interstitial flags below follow the same rule as the banner flags: each one is
     * ANDed with enableAllAds.
     */
    val splashInter: Boolean
        get() = get(Show102SplAInterKey) && enableAllAds

    val splashInterHighFloor: Boolean
        get() = get(Show102SplAInterHighKey) && enableAllAds

    val splashInterNew: Boolean
        get() = get(Show102SplNInterKey) && enableAllAds

    val splashInterNewHighFloor: Boolean
        get() = get(Show102SplNInterHighKey) && enableAllAds

    val splashInterNewHighFloor1: Boolean
        get() = get(Show102SplNInterHigh1Key) && enableAllAds

    val splashInterOld: Boolean
        get() = get(Show102SplOInterKey) && enableAllAds

    val splashInterOldHighFloor: Boolean
        get() = get(Show102SplOInterHighKey) && enableAllAds

    /**
     * The full-screen splash native flags are also gated by enableAllAds, while splashNativeLayout
     * is not.
     */
    val splashNativeFullScr: Boolean
        get() = get(Show106SplONativeKey) && enableAllAds

    val splashNativeFullScrHigh: Boolean
        get() = get(Show106SplONativeHighKey) && enableAllAds

    val splashNativeFullScrHigh1: Boolean
        get() = get(Show106SplONativeHigh1Key) && enableAllAds

    val splashNative: Boolean
        get() = get(Show105SplNNativeKey) && enableAllAds

    val splashNativeHigh: Boolean
        get() = get(Show105SplNNativeHighKey) && enableAllAds

    /**
     * Returns the LayoutNative read through a StringEnumKey, which defaults to LAYOUT_1.
     */
    val splashNativeLayout: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsSplashKey)

    /**
     * Holds the backing list that listLanguageCode returns. It is cleared and refilled on every
     * read, so a list reference taken earlier changes when the getter runs again.
     */
    private val listLanguageCodeCache: MutableList<String> = mutableListOf()
    val listLanguageCode: List<String>
        get() {
            // Removes every whitespace character first, so " fr, en-US ,hi " becomes "fr,en-US,hi"
            // before the checks below.
            val listStr = get(
                ListLanguageKey
            )
                .replace("\\s".toRegex(), "")
            listLanguageCodeCache.clear()
            // The remote list is used only when it is non-empty and begins with the exact text
            // "fr,en-US,hi". Example: "fr,en-US,hi,vi" gives [fr, en-US, hi, vi], while
            // "en-US,fr,hi" or an empty value falls back to the language codes from the template's
            // languageConfig.
            listLanguageCodeCache +=
                if (listStr.isNotEmpty() && listStr.startsWith("fr,en-US,hi")) {
                    // Splits on commas without dropping empty pieces, so "fr,en-US,hi,,vi" yields
                    // an empty string between "hi" and "vi".
                    listStr.split(",").map { it.trim() }
                } else {
                    // The fallback keeps the order of languageConfig.listLanguage and takes only
                    // each entry's languageCode.
                    VslTemplate4FirstOpenSDK.configTemplate.languageConfig.listLanguage.map { it.languageCode }
                }
            // Returns the shared mutable cache typed as List, not a copy.
            return listLanguageCodeCache
        }


    /**
     * The four language-screen-1 native flags (base, High, High1, High2) each come from their own
     * key, and each is ANDed with enableAllAds.
     */
    val lfo1NativeLanguage: Boolean
        get() = get(Show201Lfo1NNativeKey) && enableAllAds

    val lfo1NativeLanguageHigh: Boolean
        get() = get(Show201Lfo1NNativeHighKey) && enableAllAds


    val lfo1NativeLanguageHigh1: Boolean
        get() = get(Show201Lfo1NNativeHigh1Key) && enableAllAds


    val lfo1NativeLanguageHigh2: Boolean
        get() = get(Show201Lfo1NNativeHigh2Key) && enableAllAds


    /**
     * Layout for the first language screen's native ad. It is not gated by enableAllAds and
     * defaults to LAYOUT_1.
     */
    val lfo1LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsLanguage1Key)

    /**
     * Reads enable_language_dup directly, with no enableAllAds gate. It defaults to true.
     */
    val lfo2Enable: Boolean
        get() = get(EnableLanguageDupKey)

    /** Whether the language screen's Next is usable before a language is tapped. */
    val enableButtonLfo: Boolean
        get() = get(EnableBtnLfoKey)

    /** Whether the reused full-screen native after onboarding shows its skip button. */
    val ob5ShowButtonSkip: Boolean
        get() = get(Ob5ShowButtonSkipKey)

    /** Whether the remote onboarding texts and colours (onboard_config_content) are used. */
    val enableOnboardConfigContent: Boolean
        get() = get(EnableOnboardConfigContentKey)

    /**
     * The second language screen's native flags mirror the first screen's four-way split and are
     * also gated by enableAllAds.
     */
    val lfo2showNativeAllPrice: Boolean
        get() = get(Show202Lfo2NNativeKey) && enableAllAds


    val lfo2showNativeHigh: Boolean
        get() = get(Show202Lfo2NNativeHighKey) && enableAllAds

    val lfo2showNativeHigh1: Boolean
        get() = get(Show202Lfo2NNativeHigh1Key) && enableAllAds

    val lfo2showNativeHigh2: Boolean
        get() = get(Show202Lfo2NNativeHigh2Key) && enableAllAds

    val lfo2LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsLanguage2Key)

    /**
     * Onboarding native flags come per screen. Screens 1 and 3 have four variants each, while
     * screens 2 and 4 have only a base and a High flag.
     */
    val obShowNativeOb1: Boolean
        get() = get(Show301Onb1NNativeKey) && enableAllAds

    val obShowNativeHighOB1: Boolean
        get() = get(Show301Onb1NNativeHighKey) && enableAllAds


    val obShowNativeHigh1OB1: Boolean
        get() = get(Show301Onb1NNativeHigh1Key) && enableAllAds


    val obShowNativeHigh2OB1: Boolean
        get() = get(Show301Onb1NNativeHigh2Key) && enableAllAds

    /**
     * The onboarding layouts exist for screens 1, 2 and 4 only, and there is no layout key for
     * screen 3.
     */
    val ob1LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb1Key)

    val obShowNativeOb2: Boolean
        get() = get(Show302Onb2NNativeKey) && enableAllAds


    val obShowNativeHighOB2: Boolean
        get() = get(Show302Onb2NNativeHighKey) && enableAllAds

    val ob2LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb2Key)


    /**
     * The three High flags for onboarding screen 3 are listed before the base flag, but each reads
     * its own key independently.
     */
    val obShowNativeHighOBFullScr: Boolean
        get() = get(Show303Onb3NNativeHighKey) && enableAllAds

    val obShowNativeHighOBFullScr1: Boolean
        get() = get(Show303Onb3NNativeHigh1Key) && enableAllAds


    val obShowNativeHighOBFullScr2: Boolean
        get() = get(Show303Onb3NNativeHigh2Key) && enableAllAds

    val obShowNativeAllPriceOBFullScr: Boolean
        get() = get(Show303Onb3NNativeKey) && enableAllAds


    val obShowNativeOb4: Boolean
        get() = get(Show304Onb4NNativeKey) && enableAllAds


    val obShowNativeHighOB4: Boolean
        get() = get(Show304Onb4NNativeHighKey) && enableAllAds


    val ob4LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb4Key)

    /**
     * The onboarding screen switches are plain reads with no enableAllAds gate, so turning ads off
     * does not hide a screen.
     */
    val obEnableOB1Screen: Boolean
        get() = get(EnableOnb1ScreenKey)

    val obEnableOB2Screen: Boolean
        get() = get(EnableOnb2ScreenKey)

    val obEnableOB3Screen: Boolean
        get() = get(EnableOnb3ScreenKey)

    val obEnableOB4Screen: Boolean
        get() = get(EnableOnb4ScreenKey)

    /**
     * Reads show_inter_splash_home without the enableAllAds gate, unlike the show_ flags above.
     */
    val canReuseInterSplash: Boolean
        get() = get(ShowInterSplashHomeKey)


    val canReuseInterSplashLanguage: Boolean
        get() = get(ShowInterSplashOb1Key)

    /**
     * The master switch ANDed into every gated ad flag in this object. Its own default is true, so
     * gated flags default to true until configured otherwise.
     */
    val enableAllAds: Boolean
        get() = get(EnableAllAdsKey)

    val enableOnb5Screen: Boolean
        get() = get(EnableOnb5ScreenKey)

    val interNativeChange: Boolean
        get() = get(InterNativeChangeKey)

    /**
     * Note that this property reads splash_inter_change through SplashInterChangeKey, even though
     * its name differs from the key.
     */
    val enableSplitIdSplashInter: Boolean
        get() = get(SplashInterChangeKey)

    /**
     * A non-empty remote ID wins. Otherwise interstitialAd[1] is used, which requires the
     * template's list to have at least two entries because the index has no fallback.
     */
    val interSplashTutorialHigh1Id: String
        get() = get(SplashInterHigh1NIdKey)
            .ifEmpty { VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[1] }

    /**
     * Falls back to interstitialAd[0] when splash_inter_high_n_id is empty.
     */
    val interSplashTutorialHighId: String
        get() = get(SplashInterHighNIdKey)
            .ifEmpty {
                VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[0]
            }

    val interSplashTutorialId: String
        get() = get(SplashInterNIdKey)
            .ifEmpty {
                // This is the only ID fallback that tolerates a short list: with fewer than three
                // entries, getOrNull(2) gives null and orEmpty turns it into "".
                VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd.getOrNull(2)
                    .orEmpty()
            }

    /**
     * Falls back to interstitialAd[3], which needs at least four entries.
     */
    val interSplashNonTutorialHighId: String
        get() = get(SplashInterHighOIdKey)
            .ifEmpty {
                VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[3]
            }

    /**
     * Falls back to interstitialAd[4], which needs at least five entries.
     */
    val interSplashNonTutorialId: String
        get() = get(SplashInterOIdKey)
            .ifEmpty {
                VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[4]
            }

    /**
     * Read through a LongKey with default 3L; the unit is whatever the consumer applies.
     */
    val nativeExitButtonDelayTime: Long
        get() = get(NativeExitButtonDelayKey)

    /**
     * One of two Boolean settings declared with a false default, so it stays false unless remote
     * config enables it.
     */
    val passLFOCriteria: Boolean
        get() = get(PassLfoCriteriaKey)

    /**
     * Copies each declared key from the fetched FirebaseRemoteConfig through saveToLocal, one call
     * per key. Adding a key object without a matching call here leaves the getters on whatever get
     * returns for a key that was never saved.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        // The calls are independent of each other, so their order here has no effect on the
        // result.
        saveToLocal(
            remoteConfig,
            Show101SplABannerKey
        )
        saveToLocal(
            remoteConfig,
            Show101SplABannerHighKey
        )

        saveToLocal(
            remoteConfig,
            SplashBannerChangeKey
        )

        saveToLocal(
            remoteConfig,
            Show105SplNNativeKey
        )
        saveToLocal(
            remoteConfig,
            Show105SplNNativeHighKey
        )
        saveToLocal(
            remoteConfig,
            LayoutNativeAdsSplashKey
        )
        saveToLocal(
            remoteConfig,
            Show102SplAInterKey
        )
        saveToLocal(
            remoteConfig,
            Show102SplAInterHighKey
        )

        saveToLocal(
            remoteConfig,
            Show102SplNInterHighKey
        )

        saveToLocal(
            remoteConfig,
            Show102SplNInterHigh1Key
        )

        saveToLocal(
            remoteConfig,
            Show102SplNInterKey
        )
        saveToLocal(
            remoteConfig,
            Show102SplOInterHighKey
        )
        saveToLocal(
            remoteConfig,
            Show102SplOInterKey
        )
        // The raw list_language string is saved as fetched, and the whitespace stripping and
        // prefix check happen later on read in listLanguageCode.
        saveToLocal(
            remoteConfig,
            ListLanguageKey
        )

        saveToLocal(
            remoteConfig,
            Show201Lfo1NNativeKey
        )
        saveToLocal(
            remoteConfig,
            Show201Lfo1NNativeHighKey
        )

        saveToLocal(
            remoteConfig,
            Show201Lfo1NNativeHigh1Key
        )

        saveToLocal(
            remoteConfig,
            Show201Lfo1NNativeHigh2Key
        )

        saveToLocal(
            remoteConfig,
            LayoutNativeAdsLanguage1Key
        )

        saveToLocal(
            remoteConfig,
            EnableLanguageDupKey
        )
        // These three one-line calls cover the keys that have KDoc on their properties above.
        saveToLocal(remoteConfig, EnableBtnLfoKey)
        saveToLocal(remoteConfig, EnableOnboardConfigContentKey)
        saveToLocal(remoteConfig, Ob5ShowButtonSkipKey)
        saveToLocal(
            remoteConfig,
            Show202Lfo2NNativeHighKey
        )
        saveToLocal(
            remoteConfig,
            Show202Lfo2NNativeHigh1Key
        )
        saveToLocal(
            remoteConfig,
            Show202Lfo2NNativeHigh2Key
        )
        saveToLocal(
            remoteConfig,
            Show202Lfo2NNativeKey
        )

        saveToLocal(
            remoteConfig,
            LayoutNativeAdsLanguage2Key
        )

        saveToLocal(
            remoteConfig,
            Show301Onb1NNativeKey
        )
        saveToLocal(
            remoteConfig,
            Show301Onb1NNativeHighKey
        )
        saveToLocal(
            remoteConfig,
            Show301Onb1NNativeHigh1Key
        )
        saveToLocal(
            remoteConfig,
            Show301Onb1NNativeHigh2Key
        )

        saveToLocal(
            remoteConfig,
            LayoutNativeAdsOnb1Key
        )

        saveToLocal(
            remoteConfig,
            Show302Onb2NNativeKey
        )

        saveToLocal(
            remoteConfig,
            Show302Onb2NNativeHighKey
        )

        saveToLocal(
            remoteConfig,
            LayoutNativeAdsOnb2Key
        )


        saveToLocal(
            remoteConfig,
            Show303Onb3NNativeHighKey
        )

        saveToLocal(
            remoteConfig,
            Show303Onb3NNativeHigh1Key
        )

        saveToLocal(
            remoteConfig,
            Show303Onb3NNativeHigh2Key
        )

        saveToLocal(
            remoteConfig,
            Show303Onb3NNativeKey
        )

        saveToLocal(
            remoteConfig,
            Show304Onb4NNativeKey
        )

        saveToLocal(
            remoteConfig,
            Show304Onb4NNativeHighKey
        )

        saveToLocal(
            remoteConfig,
            LayoutNativeAdsOnb4Key
        )

        saveToLocal(
            remoteConfig,
            EnableOnb1ScreenKey
        )
        saveToLocal(
            remoteConfig,
            EnableOnb2ScreenKey
        )
        saveToLocal(
            remoteConfig,
            EnableOnb3ScreenKey
        )
        saveToLocal(
            remoteConfig,
            EnableOnb4ScreenKey
        )
        saveToLocal(
            remoteConfig,
            PassLfoCriteriaKey
        )

        saveToLocal(
            remoteConfig,
            SplashInterChangeKey
        )

        // All five splash interstitial ID strings are saved. An empty fetched value makes the
        // matching property fall back to the template's interstitialAd list.
        saveToLocal(
            remoteConfig,
            SplashInterNIdKey
        )

        saveToLocal(
            remoteConfig,
            SplashInterHighNIdKey
        )

        saveToLocal(
            remoteConfig,
            SplashInterHigh1NIdKey
        )

        saveToLocal(
            remoteConfig,
            SplashInterOIdKey
        )

        saveToLocal(
            remoteConfig,
            SplashInterHighOIdKey
        )

        saveToLocal(
            remoteConfig,
            InterNativeChangeKey
        )

        saveToLocal(
            remoteConfig,
            Show106SplONativeHighKey
        )

        saveToLocal(
            remoteConfig,
            Show106SplONativeHigh1Key
        )

        saveToLocal(
            remoteConfig,
            Show106SplONativeKey
        )
        // The delay is saved as a LongKey value, and no range check is applied here.
        saveToLocal(
            remoteConfig,
            NativeExitButtonDelayKey
        )



        saveToLocal(
            remoteConfig,
            ShowInterSplashHomeKey
        )



        saveToLocal(
            remoteConfig,
            ShowInterSplashOb1Key
        )



        // enable_all_ads is saved like any other key. The gating happens only at read time in each
        // property, so the order of this call relative to the ad flags does not matter.
        saveToLocal(
            remoteConfig,
            EnableAllAdsKey
        )


        saveToLocal(
            remoteConfig,
            EnableOnb5ScreenKey
        )

        // This call covers the key behind showLFO2NativeOnboard, which is declared after sync.
        saveToLocal(
            remoteConfig,
            ShowLfo2NativeOnboardKey
        )

    }

    /**
     * Declared without an explicit type; its type comes from get on a BooleanKey. Unlike the other
     * native flags, it is not combined with enableAllAds.
     */
    val showLFO2NativeOnboard get() = get(ShowLfo2NativeOnboardKey)

    /**
     * Each private key object binds a remote key string to a typed default. The objects are
     * private, so only this object's getters and sync can use them.
     */
    private object ShowInterSplashHomeKey :
        RemoteKeys.BooleanKey(
            key = "show_inter_splash_home",
            defaultValue = true
        )


    private object ShowInterSplashOb1Key :
        RemoteKeys.BooleanKey(
            key = "show_inter_splash_ob1",
            defaultValue = true
        )

    /**
     * Defaults to true; setting enable_all_ads to false in remote config forces every gated ad
     * flag to false.
     */
    private object EnableAllAdsKey :
        RemoteKeys.BooleanKey(
            key = "enable_all_ads",
            defaultValue = true
        )

    private object EnableOnb5ScreenKey :
        RemoteKeys.BooleanKey(
            key = "enable_onb5_screen",
            defaultValue = true
        )

    private object InterNativeChangeKey :
        RemoteKeys.BooleanKey(
            key = "inter_native_change",
            defaultValue = true
        )

    private object SplashInterChangeKey :
        RemoteKeys.BooleanKey(
            key = "splash_inter_change",
            defaultValue = true
        )

    /**
     * The ID keys default to "", which the ID getters treat as "use the template's interstitialAd
     * entry".
     */
    private object SplashInterHighOIdKey :
        RemoteKeys.StringKey(
            key = "splash_inter_high_o_id",
            defaultValue = ""
        )

    private object SplashInterOIdKey :
        RemoteKeys.StringKey(
            key = "splash_inter_o_id",
            defaultValue = ""
        )

    private object SplashInterHigh1NIdKey :
        RemoteKeys.StringKey(
            key = "splash_inter_high1_n_id",
            defaultValue = ""
        )

    private object SplashInterHighNIdKey :
        RemoteKeys.StringKey(
            key = "splash_inter_high_n_id",
            defaultValue = ""
        )

    private object SplashInterNIdKey :
        RemoteKeys.StringKey(
            key = "splash_inter_n_id",
            defaultValue = ""
        )

    /**
     * StringEnumKey maps the remote string onto LayoutNative, with LAYOUT_1 as the default.
     */
    private object LayoutNativeAdsLanguage1Key :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_language_1",
            defaultValue = LayoutNative.LAYOUT_1
        )

    private object Show201Lfo1NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_201_lfo1_n_native",
            defaultValue = true
        )

    private object Show201Lfo1NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_201_lfo1_n_native_high",
            defaultValue = true
        )

    private object Show201Lfo1NNativeHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_201_lfo1_n_native_high1",
            defaultValue = true
        )

    private object Show201Lfo1NNativeHigh2Key :
        RemoteKeys.BooleanKey(
            key = "show_201_lfo1_n_native_high2",
            defaultValue = true
        )

    /**
     * Declared on one line; it behaves the same as the multi-line BooleanKey declarations.
     */
    private object EnableBtnLfoKey : RemoteKeys.BooleanKey(key = "enable_btn_lfo", defaultValue = true)

    private object Ob5ShowButtonSkipKey : RemoteKeys.BooleanKey(key = "ob5_show_button_skip", defaultValue = true)

    private object EnableOnboardConfigContentKey : RemoteKeys.BooleanKey(key = "enable_onboard_config_content", defaultValue = true)

    private object EnableLanguageDupKey :
        RemoteKeys.BooleanKey(
            key = "enable_language_dup",
            defaultValue = true
        )


    private object LayoutNativeAdsLanguage2Key :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_language_2",
            defaultValue = LayoutNative.LAYOUT_1
        )

    private object Show202Lfo2NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_202_lfo2_n_native",
            defaultValue = true
        )

    private object Show202Lfo2NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_202_lfo2_n_native_high",
            defaultValue = true
        )

    private object Show202Lfo2NNativeHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_202_lfo2_n_native_high1",
            defaultValue = true
        )

    private object Show202Lfo2NNativeHigh2Key :
        RemoteKeys.BooleanKey(
            key = "show_202_lfo2_n_native_high2",
            defaultValue = true
        )

    /**
     * The empty default fails the isNotEmpty check in listLanguageCode, so until a value is set
     * the template's language list is used.
     */
    private object ListLanguageKey :
        RemoteKeys.StringKey(
            key = "list_language",
            defaultValue = ""
        )

    /**
     * Defaults to 3L when nothing else is available.
     */
    private object NativeExitButtonDelayKey :
        RemoteKeys.LongKey(
            key = "native_exit_button_delay",
            defaultValue = 3L
        )


    private object LayoutNativeAdsOnb1Key :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_onb1",
            defaultValue = LayoutNative.LAYOUT_1
        )

    private object LayoutNativeAdsOnb2Key :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_onb2",
            defaultValue = LayoutNative.LAYOUT_1
        )

    private object LayoutNativeAdsOnb4Key :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_onb4",
            defaultValue = LayoutNative.LAYOUT_1
        )

    /**
     * The onboarding screen switches all default to true, so every onboarding screen is enabled
     * unless turned off remotely.
     */
    private object EnableOnb1ScreenKey :
        RemoteKeys.BooleanKey(
            key = "enable_onb1_screen",
            defaultValue = true
        )

    private object EnableOnb2ScreenKey :
        RemoteKeys.BooleanKey(
            key = "enable_onb2_screen",
            defaultValue = true
        )

    private object EnableOnb3ScreenKey :
        RemoteKeys.BooleanKey(
            key = "enable_onb3_screen",
            defaultValue = true
        )

    private object EnableOnb4ScreenKey :
        RemoteKeys.BooleanKey(
            key = "enable_onb4_screen",
            defaultValue = true
        )

    /**
     * The key objects are declared in no particular grouping. Lookups go through the object
     * reference, not the position in the file.
     */
    private object Show303Onb3NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_303_onb3_n_native",
            defaultValue = true
        )

    private object Show301Onb1NNativeHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_301_onb1_n_native_high1",
            defaultValue = true
        )

    private object Show301Onb1NNativeHigh2Key :
        RemoteKeys.BooleanKey(
            key = "show_301_onb1_n_native_high2",
            defaultValue = true
        )

    private object Show301Onb1NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_301_onb1_n_native_high",
            defaultValue = true
        )

    private object Show302Onb2NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_302_onb2_n_native_high",
            defaultValue = true
        )

    private object Show304Onb4NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_304_onb4_n_native_high",
            defaultValue = true
        )

    private object Show303Onb3NNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_303_onb3_n_native_high",
            defaultValue = true
        )

    private object Show303Onb3NNativeHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_303_onb3_n_native_high1",
            defaultValue = true
        )

    private object Show303Onb3NNativeHigh2Key :
        RemoteKeys.BooleanKey(
            key = "show_303_onb3_n_native_high2",
            defaultValue = true
        )


    private object Show301Onb1NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_301_onb1_n_native",
            defaultValue = true
        )

    private object Show302Onb2NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_302_onb2_n_native",
            defaultValue = true
        )

    private object Show304Onb4NNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_304_onb4_n_native",
            defaultValue = true
        )

    /**
     * Declared with a false default, which makes passLFOCriteria opt-in.
     */
    private object PassLfoCriteriaKey :
        RemoteKeys.BooleanKey(
            key = "pass_lfo_criteria",
            defaultValue = false
        )


    /**
     * Defaults to true and is read by showLFO2NativeOnboard without the enableAllAds gate.
     */
    private object ShowLfo2NativeOnboardKey :
        RemoteKeys.BooleanKey(
            key = "show_lfo2_native_onboard",
            defaultValue = true
        )

    /**
     * The splash banner key defaults to true, but splashBanner still needs enableAllAds to be true
     * as well.
     */
    private object Show101SplABannerKey :
        RemoteKeys.BooleanKey(
            key = "show_101_spl_a_banner",
            defaultValue = true
        )

    private object SplashBannerChangeKey :
        RemoteKeys.BooleanKey(
            key = "splash_banner_change",
            defaultValue = true
        )

    private object Show101SplABannerHighKey :
        RemoteKeys.BooleanKey(
            key = "show_101_spl_a_banner_high",
            defaultValue = true
        )

    private object Show102SplAInterKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_a_inter",
            defaultValue = true
        )

    private object Show102SplAInterHighKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_a_inter_high",
            defaultValue = true
        )

    private object Show102SplNInterKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_n_inter",
            defaultValue = true
        )

    private object Show102SplNInterHighKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_n_inter_high",
            defaultValue = true
        )

    /**
     * The splash inter keys split into A, N and O families with High and High1 variants, and each
     * has its own independent default of true.
     */
    private object Show102SplNInterHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_n_inter_high1",
            defaultValue = true
        )

    private object Show102SplOInterKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_o_inter",
            defaultValue = true
        )

    private object Show102SplOInterHighKey :
        RemoteKeys.BooleanKey(
            key = "show_102_spl_o_inter_high",
            defaultValue = true
        )

    private object Show105SplNNativeKey :
        RemoteKeys.BooleanKey(
            key = "show_105_spl_n_native",
            defaultValue = true
        )

    /**
     * The splash full-screen native keys also default to true and are gated by enableAllAds in
     * their properties.
     */
    private object Show106SplONativeKey :
        RemoteKeys.BooleanKey(
            key = "show_106_spl_o_native",
            defaultValue = true
        )

    private object Show106SplONativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_106_spl_o_native_high",
            defaultValue = true
        )

    private object Show106SplONativeHigh1Key :
        RemoteKeys.BooleanKey(
            key = "show_106_spl_o_native_high1",
            defaultValue = true
        )


    private object Show105SplNNativeHighKey :
        RemoteKeys.BooleanKey(
            key = "show_105_spl_n_native_high",
            defaultValue = true
        )

    /**
     * The splash native layout key defaults to LAYOUT_1, matching every other layout key in this
     * object.
     */
    private object LayoutNativeAdsSplashKey :
        RemoteKeys.StringEnumKey<LayoutNative>(
            key = "layout_native_ads_splash",
            defaultValue = LayoutNative.LAYOUT_1
        )


}
