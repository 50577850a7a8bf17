/*
 * Copies Firebase Remote Config values into SharedPref through three key-to-setter tables, one per
 * value type. setupValueAdsRemote walks the boolean table, then the int table, then the string
 * table, and converts each fetched value with asBoolean, asLong or asString before calling the
 * bound setter. The tables are built once per instance from the SharedPref given to the
 * constructor, so every write goes to that one store.
 */
package com.elrino.common.data.remoteconfig

import com.elrino.common.data.sharedpref.SharedPref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * The app's own Remote Config copy: each remote key below is stored under the same key in
 * SharedPref through its setter, whose getter supplies the default while nothing was fetched.
 */
class RemoteConfigRepoImpl(private val sharedPref: SharedPref) : IRemoteConfigRepo {

    /**
     * Inside with(sharedPref), each ::setX is a reference bound to this sharedPref. mapOf keeps
     * the listed order and, for a repeated key, only the last entry, so a key listed twice drives
     * just one setter.
     */
    private val booleans: Map<String, (Boolean) -> Unit> = with(sharedPref) {
        mapOf(
            "show_all_features_reward" to ::setShowRewardAllFeatureDownAi,
            "show_all_features_reward_high" to ::setShowRewardAllFeatureDownAiHigh,
            "show_reward_beauty_gen" to ::setShowRewardBeautyGenNormal,
            "show_reward_beauty_gen_high" to ::setShowRewardBeautyGenHigh,
            "show_reward_beauty_down" to ::setShowRewardBeautyDownNormal,
            "show_reward_beauty_down_high" to ::setShowRewardBeautyDownHigh,
            "show_remove_gen_o_reward" to ::setShowRewardGenEraserNormal,
            "show_remove_gen_o_reward_high" to ::setShowRewardGenEraserHigh,
            "show_415_dow_o_reward" to ::setShowRewardDownloadEraserNormal,
            "show_415_dow_o_reward_high" to ::setShowRewardDownloadEraserHigh,
            "show_432_gen_o_reward" to ::setShowRewardEnhanceNormal,
            "show_432_gen_o_reward_high" to ::setShowRewardEnhanceHigh,
            "show_436_dow_o_reward" to ::setShowRewardDownloadEnhanceNormal,
            "show_436_dow_o_reward_high" to ::setShowRewardDownloadEnhanceHigh,
            "show_422_gen_o_reward" to ::setShowRewardExpandNormal,
            "show_422_gen_o_reward_high" to ::setShowRewardExpandHigh,
            "show_425_dow_o_reward" to ::setShowRewardDownloadExpandNormal,
            "show_425_dow_o_reward_high" to ::setShowRewardDownloadExpandHigh,
            "show_442_gen_o_reward" to ::setShowRewardHairGenNormal,
            "show_442_gen_o_reward_high" to ::setShowRewardHairGenHigh,
            "show_442_dow_o_reward" to ::setShowRewardDownResult,
            "show_442_dow_o_reward_high" to ::setShowRewardDownResultHigh,
            "show_911_reso_o_reward" to ::setShowRewardBodyGenAi,
            "show_911_reso_o_reward_high" to ::setShowRewardBodyGenAiHigh,
            "show_914_dow_o_reward" to ::setShowRewardBodyDownResult,
            "show_914_dow_o_reward_high" to ::setShowRewardBodyDownResultHigh,
            "show_915_wtm_o_reward" to ::setShowRewardBodyWaterMark,
            "show_915_wtm_o_reward_high" to ::setShowRewardBodyWaterMarkHigh,
            "show_916_exit_o_reward" to ::setShowRewardBodyPopupExit,
            "show_916_exit_o_reward_high" to ::setShowRewardBodyPopupExitHigh,
            "show_917_chp_o_reward" to ::setShowRewardBodyChangePhoto,
            "show_917_chp_o_reward_high" to ::setShowRewardBodyChangePhotoHigh,
            "show_outfit_gen_o_reward" to ::setShowRewardOutfitGenNormal,
            "show_outfit_gen_o_reward_high" to ::setShowRewardOutfitGenHigh,
            "show_811_reso_o_reward" to ::setShowRewardOutfitPopupGenX,
            "show_811_reso_o_reward_high" to ::setShowRewardOutfitPopupGenXHigh,
            "show_814_dow_o_reward" to ::setShowRewardOutfitDownResult,
            "show_814_dow_o_reward_high" to ::setShowRewardOutfitDownResultHigh,
            "show_815_wtm_o_reward" to ::setShowRewardOutfitRemoveWatermark,
            "show_815_wtm_o_reward_high" to ::setShowRewardOutfitRemoveWatermarkHigh,
            "show_816_exit_o_reward" to ::setShowRewardOutfitDownResultPopupExit,
            "show_816_exit_o_reward_high" to ::setShowRewardOutfitDownResultPopupExitHigh,
            "show_817_chp_o_reward" to ::setShowRewardOutfitChangePhoto,
            "show_817_chp_o_reward_high" to ::setShowRewardOutfitChangePhotoHigh,
            "show_gen_fitting_o_reward" to ::setShowRewardFittingGenNormal,
            "show_gen_fitting_o_reward_high" to ::setShowRewardFittingGenHigh,
            "show_103_rop_o_app_open" to ::setShowOpenResumeAd,
            "show_beauty_slp_a_native" to ::setShowNativeSelectPhoto,
            "show_beauty_slp_a_native_high" to ::setShowNativeSelectPhotoHigh,
            "show_beautify_feature" to ::setShowBeautifyFeature,
            "show_enhance_feature" to ::setShowEnhanceFeature,
            "show_expand_feature" to ::setShowExpandFeature,
            "show_remove_feature" to ::setShowRemoveFeature,
            "show_hair_feature" to ::setShowHairFeature,
            "show_outfit_feature" to ::setShowOutfitFeature,
            "show_fitting_feature" to ::setShowFittingFeature,
            "warning_integrity" to ::setEnableWarningIntegrity,
            "log_generate_result" to ::setEnableLogGenerateResult,
            "remote_enable_share_tiktok" to ::setEnableShareTiktok,
        )
    }

    /**
     * Counts and thresholds read as whole numbers; the clamp in setupValueAdsRemote stores a
     * remote -5 as 0 and 3000000000 as 2147483647.
     */
    private val ints: Map<String, (Int) -> Unit> = with(sharedPref) {
        mapOf(
            "enhance_gen_free_times" to ::setTimesEnhanceGenFree,
            "enhance_down_free_times" to ::setRemoteDownloadEnhanceFreeTimes,
            "expand_down_free_times" to ::setRemoteDownloadExpandFreeTimes,
            "remove_down_free_times" to ::setRemoteEraserFreeTimes,
            "hair_gen_free_times" to ::setTimesHairGenFree,
            "outfit_gen_free_times" to ::setOutfitGenFreeFirebase,
            "body_gen_free_times" to ::setBodyGenFreeFirebase,
            "failed_times" to ::setNumberShowDialogServiceError,
            "optional_update_times_show" to ::setOptionalUpdateTimesShow,
        )
    }

    /**
     * Text values are stored exactly as Remote Config returns them, with no parsing here, so a
     * JSON payload such as "styles_gen" is kept as raw text.
     */
    private val strings: Map<String, (String) -> Unit> = with(sharedPref) {
        mapOf(
            "service_api_key" to ::setApiKey,
            "update_app" to ::setUpdateAppType,
            "styles_gen" to ::setAiRenviLioJson,
            "rate_save_done" to ::setSaveRatingImpressions,
            "rate_out_app" to ::setExitRatingImpressions,
            "ttm_reward_generate_strategy" to ::setRewardGenerateStrategyT2M,
        )
    }

    /**
     * A key not listed in a table is never copied, and a listed key known to neither the fetch nor
     * the in-app defaults leaves SharedPref untouched; a key found only in the in-app defaults is
     * still written.
     */
    override fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig) {
        // A static value means neither the fetch nor the in-app defaults know the key.
        fun fetched(key: String): FirebaseRemoteConfigValue? =
            remoteConfig.getValue(key).takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }
        // Firebase's asBoolean and asLong throw on a value they cannot convert; such a throw here
        // ends the pass and leaves the later keys and tables unwritten.
        booleans.forEach { (key, set) -> fetched(key)?.let { set(it.asBoolean()) } }
        // Clamped before narrowing, so a huge remote number saturates instead of wrapping.
        ints.forEach { (key, set) -> fetched(key)?.let { set(it.asLong().coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()) } }
        // Strings need no conversion, so every fetched string key reaches its setter once the two
        // earlier tables have finished.
        strings.forEach { (key, set) -> fetched(key)?.let { set(it.asString()) } }
    }
}
