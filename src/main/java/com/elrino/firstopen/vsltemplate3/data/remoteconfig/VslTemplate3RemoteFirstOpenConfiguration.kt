/*
 * Exposes switches for the template's first-open screens (splash, two language screens, onboarding
 * and question screens) as read-only properties. Each property is backed by a private key object
 * that pairs a remote parameter name with a default. Reads go through the base class's get. sync
 * takes a FirebaseRemoteConfig and hands every key declared here to saveToLocal, so a new setting
 * needs both a property and a matching line in sync. Two groups of properties add logic of their
 * own. The language list is rebuilt into one shared mutable list on every read. The splash
 * interstitial IDs fall back to fixed slots in the SDK template's interstitialAd list when the
 * remote ID is empty.
 */
package com.elrino.firstopen.vsltemplate3.data.remoteconfig

import com.elrino.firstopen.core.data.remoteconfig.BaseRemoteConfiguration
import com.elrino.firstopen.core.data.remoteconfig.RemoteKeys
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue.LayoutNative
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object VslTemplate3RemoteFirstOpenConfiguration : BaseRemoteConfiguration() {
    /**
     * Storage name passed to BaseRemoteConfiguration through this override; no other member of
     * this object reads it directly.
     */
    override val prefsName: String
        get() = "vsl_template3_remote_first_open"

    //region Splash
    val splashBanner: Boolean
        get() = get(SplashABannerKey)

    /**
     * No value is cached in these properties; every access calls get again with its key.
     */
    val splashBannerHigh: Boolean
        get() = get(SplashABannerHighKey)

    val splashInter: Boolean
        get() = get(SplashAInterKey)

    val splashInterHighFloor: Boolean
        get() = get(SplashAInterHighKey)

    val splashInterNew: Boolean
        get() = get(SplashNInterKey)

    val splashInterNewHighFloor: Boolean
        get() = get(SplashNInterHighKey)

    /**
     * Besides being a flag, this also picks the fallback slot used by interSplashTutorialId.
     */
    val splashInterNewHighFloor1: Boolean
        get() = get(SplashNInterHigh1Key)

    val splashInterOld: Boolean
        get() = get(SplashOInterKey)

    val splashInterOldHighFloor: Boolean
        get() = get(SplashOInterHighKey)
    //endregion

    //region Language LFO1
    val listLanguageCode: List<String>
        get() = cachedLanguageCodes.apply {
            // Removes all whitespace, not just at the ends, before the prefix test. For example, "
            // fr , en-US, hi " becomes "fr,en-US,hi", so the later trim has nothing left to
            // remove.
            val rawString = get(ListLanguageKey).replace("\\s".toRegex(), "")
            // The getter returns the same shared list instance, cleared and refilled on each read,
            // so a list obtained earlier changes whenever the property is read again.
            cachedLanguageCodes.clear()
            cachedLanguageCodes.addAll(
                if (rawString.isEmpty() || !rawString.startsWith("fr,en-US,hi")) {
                    // The template's configured languages are used when the remote string is empty
                    // or does not begin with "fr,en-US,hi". For example, "en,fr" yields the
                    // template list, while "fr,en-US,hi,vi" yields [fr, en-US, hi, vi]. A trailing
                    // comma would add an empty entry.
                    VslTemplate3FirstOpenSDK.configTemplate.languageConfig.listLanguage.map { it.languageCode }
                } else rawString.split(",").map { it.trim() }
            )
        }

    /**
     * These LFO1 flags carry no logic beyond get, so each value comes from the matching key object
     * declared further down.
     */
    val lfo1NativeLanguage: Boolean
        get() = get(ShowLfo1NativeKey)

    val lfo1NativeLanguageHigh: Boolean
        get() = get(ShowLfo1NativeHighKey)

    val lfo1NativeLanguageHigh1: Boolean
        get() = get(ShowLfo1NativeHigh1Key)

    val lfo1NativeLanguageHigh2: Boolean
        get() = get(ShowLfo1NativeHigh2Key)

    /** A blank, missing or unknown layout name reads as the key's default. */
    val lfo1LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsLanguage1Key)

    //endregion

    //region Language LFO2
    val lfo2Enable: Boolean
        get() = get(EnableLanguageDupKey)

    /**
     * lfo2Enable is a separate flag; none of the LFO2 getters here consult it, so callers must
     * check it themselves.
     */
    val lfo2showNativeAllPrice: Boolean
        get() = get(ShowLfo2NativeKey)

    val lfo2showNativeHigh: Boolean
        get() = get(ShowLfo2NativeHighKey)

    val lfo2showNativeHigh1: Boolean
        get() = get(ShowLfo2NativeHigh1Key)

    val lfo2showNativeHigh2: Boolean
        get() = get(ShowLfo2NativeHigh2Key)

    /**
     * Uses the same StringEnumKey type and LAYOUT_1 default as lfo1LayoutNativeAd, so the same
     * fallback applies.
     */
    val lfo2LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsLanguage2Key)
    //endregion

    //region ON1
    val obShowNativeOb1: Boolean
        get() = get(ShowOnb1NativeKey)

    val obShowNativeHighOB1: Boolean
        get() = get(ShowOnb1NativeHighKey)

    val obShowNativeHigh1OB1: Boolean
        get() = get(ShowOnb1NativeHigh1Key)

    val obShowNativeHigh2OB1: Boolean
        get() = get(ShowOnb1NativeHigh2Key)

    val ob1LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsOnb1Key)

    //endregion

    //region ON2
    val obShowNativeOb2: Boolean
        get() = get(ShowOnb2NativeKey)

    /**
     * The second onboarding screen has only an all-price flag, a high flag and a layout, with no
     * high1 or high2 variants.
     */
    val obShowNativeHighOB2: Boolean
        get() = get(ShowOnb2NativeHighKey)

    val ob2LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsOnb2Key)

    //endregion

    //region OB Full 3
    val obShowNativeAllPriceOBFullScr: Boolean
        get() = get(ShowOnb3NativeKey)

    /**
     * The full-screen onboarding group has four flags but no layout key of its own.
     */
    val obShowNativeHighOBFullScr: Boolean
        get() = get(ShowOnb3NativeHighKey)

    val obShowNativeHighOBFullScr1: Boolean
        get() = get(ShowOnb3NativeHigh1Key)

    val obShowNativeHighOBFullScr2: Boolean
        get() = get(ShowOnb3NativeHigh2Key)
    //endregion

    //region Question

    val showQuestionFlow: Boolean
        get() = get(ShowQuestionScreenKey)

    val question2LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsQuestion2Key)

    val question1LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsQuestion1Key)

    val questionShowNativeHighQuestion1: Boolean
        get() = get(ShowQuestion1NativeHighKey)

    val questionShowNativeHighQuestion2: Boolean
        get() = get(ShowQuestion2NativeHighKey)

    val questionShowNativeQuestion1: Boolean
        get() = get(ShowQuestion1NativeKey)

    val questionShowNativeQuestion2: Boolean
        get() = get(ShowQuestion2NativeKey)

    /**
     * Reads layout_native_ads_onb4, whose key object is declared in the Onb3 region below,
     * although this property sits in the Question region.
     */
    val ob4LayoutNativeAd: LayoutNative
        get() = get(LayoutNativeAdsOnb4Key)
    //endregion

    val obShowNativeHighOB4: Boolean
        get() = get(ShowOnb4NativeHighKey)
    val obShowNativeOb4: Boolean
        get() = get(ShowOnb4NativeKey)
    /**
     * The only Boolean key in this object whose default is false; every other Boolean key defaults
     * to true.
     */
    val passLFOCriteria: Boolean
        get() = get(PassLfoCriteriaKey)

    private object PassLfoCriteriaKey :
        RemoteKeys.BooleanKey("pass_lfo_criteria", false)

    /**
     * Key objects are private, so only this object's properties and sync can reach them; each
     * holds the remote parameter name and the default that get falls back on.
     */
    private object ShowOnb1NativeKey : RemoteKeys.BooleanKey("show_301_onb1_n_native", true)

    private object ShowOnb2NativeKey : RemoteKeys.BooleanKey("show_302_onb2_n_native", true)

    private object ShowOnb4NativeKey : RemoteKeys.BooleanKey("show_304_onb4_n_native", true)

    private object ShowOnb4NativeHighKey : RemoteKeys.BooleanKey("show_304_onb4_n_native_high", true)

    //#region LFO1
    private object LayoutNativeAdsLanguage1Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_language_1",
        LayoutNative.LAYOUT_1
    )

    private object ShowLfo1NativeKey : RemoteKeys.BooleanKey("show_201_lfo1_n_native", true)

    private object ShowLfo1NativeHighKey : RemoteKeys.BooleanKey("show_201_lfo1_n_native_high", true)

    private object ShowLfo1NativeHigh1Key : RemoteKeys.BooleanKey("show_201_lfo1_n_native_high1", true)

    private object ShowLfo1NativeHigh2Key : RemoteKeys.BooleanKey("show_201_lfo1_n_native_high2", true)

    /**
     * Defaults to an empty string, so until a remote value is copied in, listLanguageCode returns
     * the template's languages.
     */
    private object ListLanguageKey : RemoteKeys.StringKey("list_language", "")

    //endregion

    //#region LFO2
    private object EnableLanguageDupKey : RemoteKeys.BooleanKey(
        "enable_language_dup", true
    )

    /**
     * Like every layout key here, it defaults to LAYOUT_1.
     */
    private object LayoutNativeAdsLanguage2Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_language_2",
        LayoutNative.LAYOUT_1
    )

    private object ShowLfo2NativeKey : RemoteKeys.BooleanKey("show_202_lfo2_n_native", true)

    private object ShowLfo2NativeHighKey : RemoteKeys.BooleanKey("show_202_lfo2_n_native_high", true)

    private object ShowLfo2NativeHigh1Key : RemoteKeys.BooleanKey("show_202_lfo2_n_native_high1", true)

    private object ShowLfo2NativeHigh2Key : RemoteKeys.BooleanKey("show_202_lfo2_n_native_high2", true)

    //endregion

    //#region Onb1
    private object ShowOnb1NativeHigh1Key : RemoteKeys.BooleanKey("show_301_onb1_n_native_high1", true)

    private object ShowOnb1NativeHigh2Key : RemoteKeys.BooleanKey("show_301_onb1_n_native_high2", true)

    private object ShowOnb1NativeHighKey : RemoteKeys.BooleanKey("show_301_onb1_n_native_high", true)

    private object LayoutNativeAdsOnb1Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_onb1",
        LayoutNative.LAYOUT_1
    )
    //endregion

    //#region Onb2
    private object ShowOnb2NativeHighKey : RemoteKeys.BooleanKey("show_302_onb2_n_native_high", true)

    private object LayoutNativeAdsOnb2Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_onb2",
        LayoutNative.LAYOUT_1
    )
    //endregion

    //#region Onb3
    private object ShowOnb3NativeKey : RemoteKeys.BooleanKey("show_303_onb3_n_native", true)

    private object ShowOnb3NativeHighKey : RemoteKeys.BooleanKey("show_303_onb3_n_native_high", true)

    private object ShowOnb3NativeHigh1Key : RemoteKeys.BooleanKey("show_303_onb3_n_native_high1", true)

    private object ShowOnb3NativeHigh2Key : RemoteKeys.BooleanKey("show_303_onb3_n_native_high2", true)

    private object LayoutNativeAdsOnb4Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_onb4",
        LayoutNative.LAYOUT_1
    )
    //endregion

    //#region Question
    private object ShowQuestionScreenKey : RemoteKeys.BooleanKey("show_question_screen", true)

    private object ShowQuestion1NativeHighKey : RemoteKeys.BooleanKey("show_205_qes1_n_native_high", true)

    private object ShowQuestion2NativeHighKey : RemoteKeys.BooleanKey("show_206_qes2_n_native_high", true)

    private object ShowQuestion1NativeKey : RemoteKeys.BooleanKey("show_205_qes1_n_native", true)

    private object ShowQuestion2NativeKey : RemoteKeys.BooleanKey("show_206_qes2_n_native", true)

    private object LayoutNativeAdsQuestion1Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_question_1",
        LayoutNative.LAYOUT_1
    )

    private object LayoutNativeAdsQuestion2Key : RemoteKeys.StringEnumKey<LayoutNative>(
        "layout_native_ads_question_2",
        LayoutNative.LAYOUT_1
    )
    //endregion

    //#region Splash
    private object SplashABannerKey : RemoteKeys.BooleanKey("show_101_spl_a_banner", true)

    /**
     * Splash keys share one naming pattern: a base flag plus high or high1 variants, each synced
     * and read independently.
     */
    private object SplashABannerHighKey : RemoteKeys.BooleanKey("show_101_spl_a_banner_high", true)

    private object SplashAInterKey : RemoteKeys.BooleanKey("show_102_spl_a_inter", true)

    private object SplashAInterHighKey : RemoteKeys.BooleanKey("show_102_spl_a_inter_high", true)

    private object SplashNInterKey : RemoteKeys.BooleanKey("show_102_spl_n_inter", true)

    private object SplashNInterHighKey : RemoteKeys.BooleanKey("show_102_spl_n_inter_high", true)

    private object SplashNInterHigh1Key : RemoteKeys.BooleanKey("show_102_spl_n_inter_high1", true)

    private object SplashOInterKey : RemoteKeys.BooleanKey("show_102_spl_o_inter", true)

    private object SplashOInterHighKey : RemoteKeys.BooleanKey("show_102_spl_o_inter_high", true)
    //endregion

    //region SPL Inter Id
    val interSplashTutorialId: String
        get() {
            // A non-empty remote ID always wins. Only the exact empty string falls back, so a
            // whitespace-only value is returned unchanged.
            val remoteId = get(SplashInterNIdKey)
            return remoteId.ifEmpty {
                // With splashInterNewHighFloor1 true the fallback is interstitialAd[2], otherwise
                // interstitialAd[1]. Across these getters, slots 0 to 4 are used, so the template
                // list needs at least five entries whenever a fallback is taken, or indexing
                // throws.
                if (splashInterNewHighFloor1) VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[2]
                else VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[1]
            }
        }
    val interSplashTutorialHighId: String
        get() {
            val remoteId = get(SplashInterHighNIdKey)
            return remoteId.ifEmpty {
                // The high-floor tutorial ID falls back to slot 0, independent of any flag.
                VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[0]
            }
        }
    val interSplashTutorialHigh1Id: String
        get() {
            val remoteId = get(SplashInterHigh1NIdKey)
            return remoteId.ifEmpty {
                // Slot 1 is also the fallback of interSplashTutorialId when
                // splashInterNewHighFloor1 is false, so both getters can resolve to the same ID.
                VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[1]
            }
        }
    val interSplashNonTutorialId: String
        get() {
            val remoteId = get(SplashInterOIdKey)
            return remoteId.ifEmpty {
                // The non-tutorial pair falls back to slot 4 here and slot 3 for the high variant.
                VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[4]
            }
        }
    val interSplashNonTutorialHighId: String
        get() {
            val remoteId = get(SplashInterHighOIdKey)
            return remoteId.ifEmpty {
                VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd[3]
            }
        }
    /**
     * Reads splash_inter_change, default true; none of the ID getters above consult it, so
     * choosing between them is left to callers.
     */
    val enableSplitIdSplashInter: Boolean
        get() = get(SplashInterChangeKey)
    /**
     * Each ID key defaults to an empty string, which is exactly what triggers the template
     * fallbacks in the getters above.
     */
    private object SplashInterNIdKey :
        RemoteKeys.StringKey("splash_inter_n_id", "")

    private object SplashInterHighNIdKey :
        RemoteKeys.StringKey("splash_inter_high_n_id", "")

    private object SplashInterHigh1NIdKey :
        RemoteKeys.StringKey("splash_inter_high1_n_id", "")

    private object SplashInterOIdKey :
        RemoteKeys.StringKey("splash_inter_o_id", "")

    private object SplashInterHighOIdKey :
        RemoteKeys.StringKey("splash_inter_high_o_id", "")

    private object SplashInterChangeKey :
        RemoteKeys.BooleanKey("splash_inter_change", true)
    //endregion

    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        // Each call passes one key; every key object declared in this object appears exactly once,
        // and no call depends on an earlier one.
        saveToLocal(remoteConfig, SplashABannerKey)
        saveToLocal(remoteConfig, SplashABannerHighKey)
        saveToLocal(remoteConfig, SplashAInterKey)
        saveToLocal(remoteConfig, SplashAInterHighKey)
        saveToLocal(remoteConfig, SplashNInterHighKey)
        saveToLocal(remoteConfig, SplashNInterHigh1Key)
        saveToLocal(remoteConfig, SplashNInterKey)
        saveToLocal(remoteConfig, SplashOInterHighKey)
        saveToLocal(remoteConfig, SplashOInterKey)

        // The raw language string is copied as received; whitespace stripping and the prefix check
        // happen only when listLanguageCode is read.
        saveToLocal(remoteConfig, ListLanguageKey)
        saveToLocal(remoteConfig, ShowLfo1NativeKey)
        saveToLocal(remoteConfig, ShowLfo1NativeHighKey)
        saveToLocal(remoteConfig, ShowLfo1NativeHigh1Key)
        saveToLocal(remoteConfig, ShowLfo1NativeHigh2Key)
        saveToLocal(remoteConfig, LayoutNativeAdsLanguage1Key)

        saveToLocal(remoteConfig, EnableLanguageDupKey)
        saveToLocal(remoteConfig, ShowLfo2NativeHighKey)
        saveToLocal(remoteConfig, ShowLfo2NativeHigh1Key)
        saveToLocal(remoteConfig, ShowLfo2NativeHigh2Key)
        saveToLocal(remoteConfig, ShowLfo2NativeKey)
        saveToLocal(remoteConfig, LayoutNativeAdsLanguage2Key)

        saveToLocal(remoteConfig, ShowOnb1NativeKey)
        saveToLocal(remoteConfig, ShowOnb1NativeHighKey)
        saveToLocal(remoteConfig, ShowOnb1NativeHigh1Key)
        saveToLocal(remoteConfig, ShowOnb1NativeHigh2Key)
        saveToLocal(remoteConfig, LayoutNativeAdsOnb1Key)

        saveToLocal(remoteConfig, ShowOnb2NativeKey)
        saveToLocal(remoteConfig, ShowOnb2NativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsOnb2Key)

        saveToLocal(remoteConfig, ShowOnb3NativeHighKey)
        saveToLocal(remoteConfig, ShowOnb3NativeHigh1Key)
        saveToLocal(remoteConfig, ShowOnb3NativeHigh2Key)
        saveToLocal(remoteConfig, ShowOnb3NativeKey)

        saveToLocal(remoteConfig, ShowOnb4NativeKey)
        saveToLocal(remoteConfig, ShowOnb4NativeHighKey)

        saveToLocal(remoteConfig, LayoutNativeAdsOnb4Key)

        // Copied alongside the other keys even though its default differs; sync treats all Boolean
        // keys the same way.
        saveToLocal(remoteConfig, PassLfoCriteriaKey)

        saveToLocal(remoteConfig, ShowQuestionScreenKey)
        saveToLocal(remoteConfig, ShowQuestion1NativeKey)
        saveToLocal(remoteConfig, ShowQuestion1NativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsQuestion1Key)
        saveToLocal(remoteConfig, ShowQuestion2NativeKey)
        saveToLocal(remoteConfig, ShowQuestion2NativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsQuestion2Key)
        // The split-ID keys are copied last; an empty remote ID is stored as empty, and the
        // fallback to template slots is resolved only at read time.
        saveToLocal(remoteConfig, SplashInterChangeKey)
        saveToLocal(remoteConfig, SplashInterNIdKey)
        saveToLocal(remoteConfig, SplashInterHighNIdKey)
        saveToLocal(remoteConfig, SplashInterHigh1NIdKey)
        saveToLocal(remoteConfig, SplashInterOIdKey)
        saveToLocal(remoteConfig, SplashInterHighOIdKey)
    }

    /**
     * Backing list for listLanguageCode. It is declared after its use in source, but it is
     * initialized with the object, before any getter can run from outside.
     */
    private val cachedLanguageCodes: MutableList<String> = mutableListOf()
}
