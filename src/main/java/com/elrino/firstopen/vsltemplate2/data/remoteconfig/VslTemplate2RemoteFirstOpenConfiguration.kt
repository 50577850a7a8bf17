/*
 * Exposes switches for splash, language, onboarding and question screens, plus splash interstitial
 * ids, as read-only properties of one object. Each property asks the inherited get for one private
 * key object and keeps no copy, so every read runs that lookup again. The five splash id
 * properties use the remote string when it is non-empty, and otherwise fall back to a fixed index
 * of the interstitialAd list in the SDK's bundled splash configuration. sync hands every key
 * declared here, grouped by screen, from a FirebaseRemoteConfig to the inherited saveToLocal.
 */
package com.elrino.firstopen.vsltemplate2.data.remoteconfig

import com.elrino.firstopen.core.data.remoteconfig.BaseRemoteConfiguration
import com.elrino.firstopen.core.data.remoteconfig.RemoteKeys
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * As an object, one instance serves the whole process. Being internal, it keeps these switches
 * inside this module, and callers reach them without constructing anything.
 */
internal object VslTemplate2RemoteFirstOpenConfiguration : BaseRemoteConfiguration() {
    /**
     * This is the name the base class requires through this override. Renaming it changes only
     * what the base class receives; no key below depends on it.
     */
    override val prefsName: String = "vsl_template2_remote_first_open"

    /**
     * Like every property below, this has a getter and no backing field, so each read calls get
     * afresh instead of returning a value cached in this object.
     */
    val splashBanner: Boolean
        get() = get(Show101SplABannerKey)

    val splashBannerHigh: Boolean
        get() = get(Show101SplABannerHighKey)

    val splashInter: Boolean
        get() = get(Show102SplAInterKey)

    val splashInterHighFloor: Boolean
        get() = get(Show102SplAInterHighKey)

    /**
     * The 102 splash keys come in three families, a, o and n. Properties named plain, Old and New
     * read the a, o and n keys respectively, each with a high variant, and the n family also has
     * high1.
     */
    val splashInterOld: Boolean
        get() = get(Show102SplOInterKey)

    val splashInterOldHighFloor: Boolean
        get() = get(Show102SplOInterHighKey)

    val splashInterNew: Boolean
        get() = get(Show102SplNInterKey)

    val splashInterNewHighFloor: Boolean
        get() = get(Show102SplNInterHighKey)

    val splashInterNewHighFloor1: Boolean
        get() = get(Show102SplNInterHigh1Key)

    val lfo1NativeLanguage: Boolean
        get() = get(Show201Lfo1NNativeKey)

    val lfo1NativeLanguageHigh: Boolean
        get() = get(Show201Lfo1NNativeHighKey)

    /**
     * Returns a LayoutNative enum value. All seven layout keys in this object are built with
     * LAYOUT_1 as their second argument.
     */
    val lfo1LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsLanguage1Key)

    /**
     * The four 202 flags (plain, high, high1, high2) are independent keys, and nothing here
     * combines or orders them.
     */
    val lfo2showNativeAllPrice: Boolean
        get() = get(Show202Lfo2NNativeKey)

    val lfo2showNativeHigh: Boolean
        get() = get(Show202Lfo2NNativeHighKey)

    val lfo2showNativeHigh1: Boolean
        get() = get(Show202Lfo2NNativeHigh1Key)

    val lfo2showNativeHigh2: Boolean
        get() = get(Show202Lfo2NNativeHigh2Key)

    val lfo2LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsLanguage2Key)

    /**
     * This reads enable_language_dup. The property name and the key name differ, so trace it by
     * the key object rather than by the remote name.
     */
    val lfo2Enable: Boolean
        get() = get(EnableLanguageDupKey)

    val obShowNativeOb1: Boolean // enable native Onboarding 1
        get() = get(Show301Onb1NNativeKey)

    val obShowNativeHighOB1: Boolean
        get() = get(Show301Onb1NNativeHighKey)

    val obShowNativeOb2: Boolean // enable native Onboarding 2
        get() = get(Show302Onb2NNativeKey)

    val obShowNativeHighOB2: Boolean
        get() = get(Show302Onb2NNativeHighKey)

    val obShowNativeOb4: Boolean // enable native Onboarding 4
        get() = get(Show304Onb4NNativeKey)

    val obShowNativeHighOB4: Boolean
        get() = get(Show304Onb4NNativeHighKey)

    val ob1LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb1Key)

    val ob2LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb2Key)

    val ob4LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsOnb4Key)

    /**
     * Backed by the 303 onb3 keys, so the remote names say onb3 while the properties say full
     * screen. The three high variants read the high, high1 and high2 keys of the same group.
     */
    val obShowNativeAllPriceOBFullScr: Boolean // enable native Onboarding Full Screen
        get() = get(Show303Onb3NNativeKey)

    val obShowNativeHighOBFullScr: Boolean // enable native Onboarding Full Screen
        get() = get(Show303Onb3NNativeHighKey)

    val obShowNativeHighOBFullScr1: Boolean // enable native Onboarding Full Screen
        get() = get(Show303Onb3NNativeHigh1Key)

    val obShowNativeHighOBFullScr2: Boolean // enable native Onboarding Full Screen
        get() = get(Show303Onb3NNativeHigh2Key)

    /**
     * Of all the boolean keys here, this is the only one built with false; every other BooleanKey
     * is built with true.
     */
    val passLFOCriteria: Boolean
        get() = get(PassLfoCriteriaKey)

    // Question
    val question1LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsQuestion1Key)

    val question2LayoutNativeAd: RemoteValue.LayoutNative
        get() = get(LayoutNativeAdsQuestion2Key)

    val showQuestionFlow: Boolean
        get() = get(ShowQuestionScreenKey)

    val questionShowNativeHighQuestion1: Boolean
        get() = get(Show205Qes1NNativeHighKey)

    val questionShowNativeHighQuestion2: Boolean
        get() = get(Show206Qes2NNativeHighKey)

    val questionShowNativeQuestion1: Boolean
        get() = get(Show205Qes1NNativeKey)

    val questionShowNativeQuestion2: Boolean
        get() = get(Show206Qes2NNativeKey)

    /**
     * Reads splash_inter_change. None of the id getters below consult this flag when they choose
     * an id.
     */
    val enableSplitIdSplashInter: Boolean
        get() = get(SplashInterChangeKey)

    /**
     * The fallback slots across the five id getters are: high 0, high1 1, this one 2 or 1,
     * non-tutorial high 3, non-tutorial 4.
     */
    val interSplashTutorialId: String
        get() {
            // A non-empty remote value wins as is, with no trimming or validation, so whatever
            // string is stored becomes the id.
            var interSplashID = get(SplashInterNIdKey)
            if (interSplashID.isEmpty()) {
                // The choice follows splashInterNewHighFloor1 (show_102_spl_n_inter_high1). True
                // picks index 2; false picks index 1, the same slot interSplashTutorialHigh1Id
                // falls back to. Example: with both remote ids empty and the flag false, both
                // getters return interstitialAd[1].
                interSplashID = if (splashInterNewHighFloor1) {
                    // The bundled list must hold at least five entries, because the getters below
                    // read indexes 0 to 4. Each entry must be a String, or reading it throws
                    // ClassCastException at the first read that falls back.
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[2]
                } else {
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[1]
                }
            }
            // Recomputed on every access, so changing the flag or the stored id changes the next
            // result with no reset needed.
            return interSplashID
        }

    val interSplashTutorialHighId: String
        get() {
            // Falls back to slot 0 whenever the stored high id is empty. No flag takes part in
            // this choice.
            var interSplashHighID = get(SplashInterHighNIdKey)
            if (interSplashHighID.isEmpty()) {
                interSplashHighID =
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[0]
            }
            return interSplashHighID
        }

    val interSplashTutorialHigh1Id: String
        get() {
            // Its fallback, slot 1, is shared with interSplashTutorialId when
            // splashInterNewHighFloor1 is false.
            var interSplashHigh1ID = get(SplashInterHigh1NIdKey)
            if (interSplashHigh1ID.isEmpty()) {
                interSplashHigh1ID =
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[1]
            }
            return interSplashHigh1ID
        }

    val interSplashNonTutorialId: String
        get() {
            // The o ids fall back to the two highest slots used here, 4 for this one and 3 for the
            // high one. Shrinking the bundled list affects these getters first.
            var interNonTutorialID = get(SplashInterOIdKey)
            if (interNonTutorialID.isEmpty()) {
                interNonTutorialID =
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[4]
            }
            return interNonTutorialID
        }

    val interSplashNonTutorialHighId: String
        get() {
            // Mirrors the getter above but reads splash_inter_high_o_id and falls back to slot 3.
            var interNonTutorialHighID = get(SplashInterHighOIdKey)
            if (interNonTutorialHighID.isEmpty()) {
                interNonTutorialHighID =
                    VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd[3]
            }
            return interNonTutorialHighID
        }

    /**
     * Passes every key object declared in this object to saveToLocal exactly once. A key added
     * below but left out here would not be copied by this method. The calls run in sequence with
     * no exception handling here, so a throw from saveToLocal skips the remaining keys.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        // Splash ...
        saveToLocal(remoteConfig, Show101SplABannerKey)
        saveToLocal(remoteConfig, Show101SplABannerHighKey)
        saveToLocal(remoteConfig, Show102SplAInterKey)
        saveToLocal(remoteConfig, Show102SplAInterHighKey)
        // Within each group the call order differs from the property order. Only membership
        // matters for coverage, so compare against the key declarations, not the getters.
        saveToLocal(remoteConfig, Show102SplNInterHighKey)
        saveToLocal(remoteConfig, Show102SplNInterHigh1Key)
        saveToLocal(remoteConfig, Show102SplNInterKey)
        saveToLocal(remoteConfig, Show102SplOInterHighKey)
        saveToLocal(remoteConfig, Show102SplOInterKey)

        // Language
        saveToLocal(remoteConfig, Show201Lfo1NNativeKey)
        saveToLocal(remoteConfig, Show201Lfo1NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsLanguage1Key)
        saveToLocal(remoteConfig, EnableLanguageDupKey)
        saveToLocal(remoteConfig, Show202Lfo2NNativeHighKey)
        saveToLocal(remoteConfig, Show202Lfo2NNativeHigh1Key)
        saveToLocal(remoteConfig, Show202Lfo2NNativeHigh2Key)
        saveToLocal(remoteConfig, Show202Lfo2NNativeKey)
        saveToLocal(remoteConfig, LayoutNativeAdsLanguage2Key)


        // Onboarding ...
        saveToLocal(remoteConfig, Show301Onb1NNativeKey)
        saveToLocal(remoteConfig, Show301Onb1NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsOnb1Key)
        saveToLocal(remoteConfig, Show302Onb2NNativeKey)
        saveToLocal(remoteConfig, Show302Onb2NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsOnb2Key)
        saveToLocal(remoteConfig, Show303Onb3NNativeHighKey)
        saveToLocal(remoteConfig, Show303Onb3NNativeHigh1Key)
        saveToLocal(remoteConfig, Show303Onb3NNativeHigh2Key)
        saveToLocal(remoteConfig, Show303Onb3NNativeKey)
        saveToLocal(remoteConfig, Show304Onb4NNativeKey)
        saveToLocal(remoteConfig, Show304Onb4NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsOnb4Key)
        // PassLfoCriteriaKey is copied inside the onboarding group even though it is declared
        // apart from the onboarding keys.
        saveToLocal(remoteConfig, PassLfoCriteriaKey)

        // Question
        saveToLocal(remoteConfig, ShowQuestionScreenKey)
        saveToLocal(remoteConfig, Show205Qes1NNativeKey)
        saveToLocal(remoteConfig, Show205Qes1NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsQuestion1Key)
        saveToLocal(remoteConfig, Show206Qes2NNativeKey)
        saveToLocal(remoteConfig, Show206Qes2NNativeHighKey)
        saveToLocal(remoteConfig, LayoutNativeAdsQuestion2Key)

        // Splash inter ids
        saveToLocal(remoteConfig, SplashInterChangeKey)
        // These five string keys feed the id getters above. Each is built with an empty string,
        // the value those getters treat as absent before they fall back.
        saveToLocal(remoteConfig, SplashInterNIdKey)
        saveToLocal(remoteConfig, SplashInterHighNIdKey)
        saveToLocal(remoteConfig, SplashInterHigh1NIdKey)
        saveToLocal(remoteConfig, SplashInterOIdKey)
        saveToLocal(remoteConfig, SplashInterHighOIdKey)
    }

    /**
     * Each key is a private singleton pairing a remote parameter name with a second value of the
     * key's type. Being private, they can be reached only through this object's getters and sync.
     */
    private object SplashInterChangeKey : RemoteKeys.BooleanKey("splash_inter_change", true)

    /**
     * The n ids serve the tutorial getters and the o ids serve the non-tutorial getters. Each
     * string key backs exactly one getter.
     */
    private object SplashInterHighNIdKey : RemoteKeys.StringKey("splash_inter_high_n_id", "")
    private object SplashInterHigh1NIdKey : RemoteKeys.StringKey("splash_inter_high1_n_id", "")
    private object SplashInterNIdKey : RemoteKeys.StringKey("splash_inter_n_id", "")

    private object SplashInterOIdKey : RemoteKeys.StringKey("splash_inter_o_id", "")
    private object SplashInterHighOIdKey : RemoteKeys.StringKey("splash_inter_high_o_id", "")

    /**
     * Each banner and interstitial flag has a plain key and a high key with separate names, so the
     * two can be switched independently.
     */
    private object Show101SplABannerKey : RemoteKeys.BooleanKey("show_101_spl_a_banner", true)
    private object Show101SplABannerHighKey :
        RemoteKeys.BooleanKey("show_101_spl_a_banner_high", true)

    private object Show102SplAInterKey : RemoteKeys.BooleanKey("show_102_spl_a_inter", true)
    private object Show102SplAInterHighKey : RemoteKeys.BooleanKey("show_102_spl_a_inter_high", true)
    private object Show102SplNInterKey : RemoteKeys.BooleanKey("show_102_spl_n_inter", true)
    private object Show102SplNInterHighKey : RemoteKeys.BooleanKey("show_102_spl_n_inter_high", true)
    /**
     * high1 exists only for the n family. Its value also decides which bundled slot
     * interSplashTutorialId uses.
     */
    private object Show102SplNInterHigh1Key : RemoteKeys.BooleanKey("show_102_spl_n_inter_high1", true)
    private object Show102SplOInterKey : RemoteKeys.BooleanKey("show_102_spl_o_inter", true)
    private object Show102SplOInterHighKey : RemoteKeys.BooleanKey("show_102_spl_o_inter_high", true)

    // 201 - Language 1
    private object Show201Lfo1NNativeKey : RemoteKeys.BooleanKey("show_201_lfo1_n_native", true)
    private object Show201Lfo1NNativeHighKey : RemoteKeys.BooleanKey("show_201_lfo1_n_native_high", true)
    /**
     * This StringEnumKey maps the remote string to LayoutNative. The same construction repeats for
     * language 2, onboarding 1, 2 and 4, and questions 1 and 2.
     */
    private object LayoutNativeAdsLanguage1Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_language_1",
            RemoteValue.LayoutNative.LAYOUT_1
        )

    // 202 - Language 2
    private object EnableLanguageDupKey : RemoteKeys.BooleanKey("enable_language_dup", true)
    private object LayoutNativeAdsLanguage2Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_language_2",
            RemoteValue.LayoutNative.LAYOUT_1
        )
    /**
     * The lfo2 group has four show flags; lfo1 has only plain and high.
     */
    private object Show202Lfo2NNativeKey : RemoteKeys.BooleanKey("show_202_lfo2_n_native", true)
    private object Show202Lfo2NNativeHighKey :
        RemoteKeys.BooleanKey("show_202_lfo2_n_native_high", true)
    private object Show202Lfo2NNativeHigh1Key :
        RemoteKeys.BooleanKey("show_202_lfo2_n_native_high1", true)
    private object Show202Lfo2NNativeHigh2Key :
        RemoteKeys.BooleanKey("show_202_lfo2_n_native_high2", true)

    // 301, 302, 303, 304 - Onboarding
    private object Show301Onb1NNativeKey : RemoteKeys.BooleanKey("show_301_onb1_n_native", true) // Onboarding 1
    private object Show301Onb1NNativeHighKey :
        RemoteKeys.BooleanKey("show_301_onb1_n_native_high", true) // Onboarding 1 high floor

    private object Show302Onb2NNativeKey : RemoteKeys.BooleanKey("show_302_onb2_n_native", true) // Onboarding 2
    private object Show302Onb2NNativeHighKey :
        RemoteKeys.BooleanKey("show_302_onb2_n_native_high", true) // Onboarding 2 high floor

    private object Show304Onb4NNativeKey : RemoteKeys.BooleanKey("show_304_onb4_n_native", true) // Onboarding 4
    private object Show304Onb4NNativeHighKey :
        RemoteKeys.BooleanKey("show_304_onb4_n_native_high", true) // Onboarding 4 high floor

    private object LayoutNativeAdsOnb1Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_onb1",
            RemoteValue.LayoutNative.LAYOUT_1
        )

    private object LayoutNativeAdsOnb2Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_onb2",
            RemoteValue.LayoutNative.LAYOUT_1
        )

    private object LayoutNativeAdsOnb4Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_onb4",
            RemoteValue.LayoutNative.LAYOUT_1
        )

    /**
     * These four keys back the full-screen onboarding properties, not a property named after onb3.
     */
    private object Show303Onb3NNativeKey : RemoteKeys.BooleanKey("show_303_onb3_n_native", true)
    private object Show303Onb3NNativeHighKey :
        RemoteKeys.BooleanKey("show_303_onb3_n_native_high", true)

    private object Show303Onb3NNativeHigh1Key :
        RemoteKeys.BooleanKey("show_303_onb3_n_native_high1", true)

    private object Show303Onb3NNativeHigh2Key :
        RemoteKeys.BooleanKey("show_303_onb3_n_native_high2", true)

    /**
     * The only key built with false; it is exposed as passLFOCriteria and copied in the onboarding
     * group of sync.
     */
    private object PassLfoCriteriaKey : RemoteKeys.BooleanKey("pass_lfo_criteria", false)

    // 205, 206 - Question
    private object ShowQuestionScreenKey : RemoteKeys.BooleanKey("show_question_screen", true)

    /**
     * Question 1 and question 2 each have a plain flag, a high flag and a layout key. This is the
     * same shape as onboarding pages 1, 2 and 4.
     */
    private object Show205Qes1NNativeKey : RemoteKeys.BooleanKey("show_205_qes1_n_native", true) // Question 1
    private object Show205Qes1NNativeHighKey :
        RemoteKeys.BooleanKey("show_205_qes1_n_native_high", true) // Question 1 high floor

    private object Show206Qes2NNativeKey : RemoteKeys.BooleanKey("show_206_qes2_n_native", true) // Question 2
    private object Show206Qes2NNativeHighKey :
        RemoteKeys.BooleanKey("show_206_qes2_n_native_high", true) // Question 2 high floor

    private object LayoutNativeAdsQuestion1Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_question_1",
            RemoteValue.LayoutNative.LAYOUT_1
        )

    /**
     * This is the last key declared, and like every key it also appears in sync.
     */
    private object LayoutNativeAdsQuestion2Key :
        RemoteKeys.StringEnumKey<RemoteValue.LayoutNative>(
            "layout_native_ads_question_2",
            RemoteValue.LayoutNative.LAYOUT_1
        )
}
