/*
 * Stores app settings in one private SharedPreferences file named from the package name, and
 * exposes each setting as a typed getter and setter pair. The settings cover reward flags,
 * free-use counters and limits, permission states, intro and feature toggles, rating schedules and
 * a few strings. Each getter reads straight from the preferences with a fixed default, so nothing
 * is cached and an unset key yields that default. Each setter opens an editor, writes one key and
 * saves it, almost always with apply. Two checks combine stored values by comparing a usage
 * counter with a stored limit and then consulting a flag. Several differently named accessors
 * share one key, so writing through one changes what the other returns.
 */
package com.elrino.common.data.sharedpref

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.elrino.common.util.Constants

/**
 * The constructor parameter is not kept as a property; it is read only while the two fields
 * initialize, so passing an Activity does not keep that Activity referenced by this object.
 */
class SharedPref(context: Context) {
    /**
     * The file name is the package name plus "_pref"; for example, a package "com.example.app"
     * gives the file "com.example.app_pref", so builds with different application ids keep
     * separate settings.
     */
    private val sharedPrefName = context.packageName + "_pref"
    /**
     * Opened through the application context in MODE_PRIVATE. Android caches SharedPreferences per
     * file name within a process, so several SharedPref objects in one process share the same
     * in-memory data and see each other's writes.
     */
    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)


    /**
     * Exposes the underlying preferences for direct reads, writes or listeners. Writes made this
     * way bypass the typed accessors and must keep one value type per key, because reading a key
     * with the wrong typed getter throws ClassCastException.
     */
    fun getSharePref(): SharedPreferences {
        return sharePref
    }

    /**
     * Returns null when nothing is stored. Because putString with a null value removes the key,
     * storing null through the setter also makes this return null.
     */
    fun getPathImageCropSaved(): String? {
        return sharePref.getString("PREF_PATH_IMAGE_CROP_SAVED", null)
    }

    /**
     * Passing null removes the key instead of storing a null. apply updates the in-memory map at
     * once and writes to disk in the background, so the next getter call in this process already
     * sees the new value.
     */
    fun setPathImageCropSaved(value: String?) {
        val editor = sharePref.edit()
        editor.putString("PREF_PATH_IMAGE_CROP_SAVED", value)
        editor.apply()
    }

    /**
     * First of many reward flag pairs: each setter writes one boolean key and each is-getter reads
     * it back with its own default. Most of these default to true, so they report showing until
     * false is stored.
     */
    fun setShowRewardAllFeatureDownAi(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_all_features_reward", value)
        editor.apply()
    }

    fun isShowRewardAllFeatureDownAi(): Boolean {
        return sharePref.getBoolean("show_all_features_reward", true)
    }

    /**
     * High-tier and normal-tier flags use separate keys, so setting one never changes the other.
     */
    fun setShowRewardAllFeatureDownAiHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_all_features_reward_high", value)
        editor.apply()
    }

    fun isShowRewardAllFeatureDownAiHigh(): Boolean {
        return sharePref.getBoolean("show_all_features_reward_high", true)
    }

    fun setShowRewardBeautyDownNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_reward_beauty_down", value)
        editor.apply()
    }

    fun isShowRewardBeautyDownNormal(): Boolean {
        return sharePref.getBoolean("show_reward_beauty_down", true)
    }

    fun setShowRewardBeautyGenHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_reward_beauty_gen_high", value)
        editor.apply()
    }

    fun isShowRewardBeautyGenHigh(): Boolean {
        return sharePref.getBoolean("show_reward_beauty_gen_high", true)
    }

    fun setShowRewardBeautyGenNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_reward_beauty_gen", value)
        editor.apply()
    }

    fun isShowRewardBeautyGenNormal(): Boolean {
        return sharePref.getBoolean("show_reward_beauty_gen", true)
    }

    fun setShowRewardBeautyDownHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_reward_beauty_down_high", value)
        editor.apply()
    }

    fun isShowRewardBeautyDownHigh(): Boolean {
        return sharePref.getBoolean("show_reward_beauty_down_high", true)
    }

    fun setShowRewardGenEraserHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_remove_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardGenEraserHigh(): Boolean {
        return sharePref.getBoolean("show_remove_gen_o_reward_high", true)
    }

    fun setShowRewardGenEraserNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_remove_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardGenEraserNormal(): Boolean {
        return sharePref.getBoolean("show_remove_gen_o_reward", true)
    }

    fun setShowRewardDownloadEraserHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_415_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardDownloadEraserHigh(): Boolean {
        return sharePref.getBoolean("show_415_dow_o_reward_high", true)
    }

    fun setShowRewardDownloadEraserNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_415_dow_o_reward", value)
        editor.apply()
    }

    /**
     * Unlike most reward flags here, this one defaults to false, so with nothing stored it reports
     * not showing.
     */
    fun isShowRewardDownloadEraserNormal(): Boolean {
        return sharePref.getBoolean("show_415_dow_o_reward", false)
    }

    fun setShowRewardEnhanceHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_432_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardEnhanceHigh(): Boolean {
        return sharePref.getBoolean("show_432_gen_o_reward_high", true)
    }

    fun setShowRewardEnhanceNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_432_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardEnhanceNormal(): Boolean {
        return sharePref.getBoolean("show_432_gen_o_reward", true)
    }

    fun setShowRewardDownloadEnhanceHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_436_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardDownloadEnhanceHigh(): Boolean {
        return sharePref.getBoolean("show_436_dow_o_reward_high", true)
    }

    fun setShowRewardDownloadEnhanceNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_436_dow_o_reward", value)
        editor.apply()
    }

    fun isShowRewardDownloadEnhanceNormal(): Boolean {
        // Defaults to false, while its high-tier partner above defaults to true.
        return sharePref.getBoolean("show_436_dow_o_reward", false)
    }

    fun setShowRewardExpandHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_422_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardExpandHigh(): Boolean {
        return sharePref.getBoolean("show_422_gen_o_reward_high", true)
    }

    fun setShowRewardExpandNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_422_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardExpandNormal(): Boolean {
        return sharePref.getBoolean("show_422_gen_o_reward", true)
    }

    fun setShowRewardDownloadExpandHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_425_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardDownloadExpandHigh(): Boolean {
        return sharePref.getBoolean("show_425_dow_o_reward_high", true)
    }

    fun setShowRewardDownloadExpandNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_425_dow_o_reward", value)
        editor.apply()
    }

    fun isShowRewardDownloadExpandNormal(): Boolean {
        // Defaults to false, unlike the high-tier expand download flag and both expand generation
        // flags, which default to true.
        return sharePref.getBoolean("show_425_dow_o_reward", false)
    }

    /**
     * Writes the key "show_442_gen_o_reward_high", the same key setShowRewardHairGenHigh writes.
     * The two setters overwrite each other, and isShowRewardHairHigh and isShowRewardHairGenHigh
     * always return the same value.
     */
    fun setShowRewardHairHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardHairHigh(): Boolean {
        return sharePref.getBoolean("show_442_gen_o_reward_high", true)
    }

    /**
     * Shares "show_442_gen_o_reward" with setShowRewardHairGenNormal, so the normal hair flag has
     * two names for one stored value.
     */
    fun setShowRewardHairNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardHairNormal(): Boolean {
        return sharePref.getBoolean("show_442_gen_o_reward", true)
    }

    /**
     * This key differs from the hair generation keys above only in its "dow" segment, so it is
     * stored separately from them.
     */
    fun setShowRewardDownResultHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardDownResultHigh(): Boolean {
        return sharePref.getBoolean("show_442_dow_o_reward_high", true)
    }

    fun setShowRewardDownResult(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_dow_o_reward", value)
        editor.apply()
    }

    fun isShowRewardDownResult(): Boolean {
        return sharePref.getBoolean("show_442_dow_o_reward", true)
    }

    /**
     * Same key and same default as the HairHigh pair above, so either pair can be used with the
     * same result.
     */
    fun setShowRewardHairGenHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardHairGenHigh(): Boolean {
        return sharePref.getBoolean("show_442_gen_o_reward_high", true)
    }

    /**
     * Same key and same default as the HairNormal pair above.
     */
    fun setShowRewardHairGenNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_442_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardHairGenNormal(): Boolean {
        return sharePref.getBoolean("show_442_gen_o_reward", true)
    }

    /**
     * Body generation reward flags. The normal-tier getter isShowRewardBodyGenAi is also the
     * second condition in canShowRewardBodyGen.
     */
    fun setShowRewardBodyGenAiHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_911_reso_o_reward_high", value)
        editor.apply()
    }


    fun isShowRewardBodyGenAiHigh(): Boolean {
        return sharePref.getBoolean("show_911_reso_o_reward_high", true)
    }

    fun setShowRewardBodyGenAi(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_911_reso_o_reward", value)
        editor.apply()
    }

    fun isShowRewardBodyGenAi(): Boolean {
        return sharePref.getBoolean("show_911_reso_o_reward", true)
    }

    /**
     * Watermark, popup-exit, change-photo and download-result flags for body and outfit all follow
     * the same pattern: separate high and normal keys, each defaulting to true.
     */
    fun setShowRewardBodyWaterMarkHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_915_wtm_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardBodyWaterMarkHigh(): Boolean {
        return sharePref.getBoolean("show_915_wtm_o_reward_high", true)
    }

    fun setShowRewardBodyWaterMark(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_915_wtm_o_reward", value)
        editor.apply()
    }

    fun isShowRewardBodyWaterMark(): Boolean {
        return sharePref.getBoolean("show_915_wtm_o_reward", true)
    }

    fun setShowRewardBodyPopupExitHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_916_exit_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardBodyPopupExitHigh(): Boolean {
        return sharePref.getBoolean("show_916_exit_o_reward_high", true)
    }

    fun setShowRewardBodyPopupExit(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_916_exit_o_reward", value)
        editor.apply()
    }

    fun isShowRewardBodyPopupExit(): Boolean {
        return sharePref.getBoolean("show_916_exit_o_reward", true)
    }

    fun setShowRewardBodyChangePhotoHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_917_chp_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardBodyChangePhotoHigh(): Boolean {
        return sharePref.getBoolean("show_917_chp_o_reward_high", true)
    }

    fun setShowRewardBodyChangePhoto(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_917_chp_o_reward", value)
        editor.apply()
    }

    fun isShowRewardBodyChangePhoto(): Boolean {
        return sharePref.getBoolean("show_917_chp_o_reward", true)
    }

    fun setShowRewardBodyDownResultHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_914_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardBodyDownResultHigh(): Boolean {
        return sharePref.getBoolean("show_914_dow_o_reward_high", true)
    }

    fun setShowRewardBodyDownResult(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_914_dow_o_reward", value)
        editor.apply()
    }

    fun isShowRewardBodyDownResult(): Boolean {
        return sharePref.getBoolean("show_914_dow_o_reward", true)
    }

    fun setShowRewardOutfitPopupGenXHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_811_reso_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitPopupGenXHigh(): Boolean {
        return sharePref.getBoolean("show_811_reso_o_reward_high", true)
    }

    fun setShowRewardOutfitPopupGenX(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_811_reso_o_reward", value)
        editor.apply()
    }

    /**
     * Defaults to false, unlike its high-tier partner. Because canShowRewardOutfitGen consults
     * this flag, that check stays false on a fresh install until true is stored here.
     */
    fun isShowRewardOutfitPopupGenX(): Boolean {
        return sharePref.getBoolean("show_811_reso_o_reward", false)
    }

    /**
     * Shares "show_outfit_gen_o_reward" with setShowRewardOutfitGenNormal, so the two setters
     * overwrite each other.
     */
    fun setShowRewardOutfitNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_outfit_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitNormal(): Boolean {
        return sharePref.getBoolean("show_outfit_gen_o_reward", true)
    }

    /**
     * Shares "show_outfit_gen_o_reward_high" with setShowRewardOutfitGenHigh, so both high-tier
     * outfit getters always agree.
     */
    fun setShowRewardOutfitHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_outfit_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitHigh(): Boolean {
        return sharePref.getBoolean("show_outfit_gen_o_reward_high", true)
    }

    /**
     * Same key as setShowRewardOutfitHigh above.
     */
    fun setShowRewardOutfitGenHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_outfit_gen_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitGenHigh(): Boolean {
        return sharePref.getBoolean("show_outfit_gen_o_reward_high", true)
    }

    /**
     * Same key as setShowRewardOutfitNormal above.
     */
    fun setShowRewardOutfitGenNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_outfit_gen_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitGenNormal(): Boolean {
        return sharePref.getBoolean("show_outfit_gen_o_reward", true)
    }

    fun setShowRewardOutfitChangePhotoHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_817_chp_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitChangePhotoHigh(): Boolean {
        return sharePref.getBoolean("show_817_chp_o_reward_high", true)
    }

    fun setShowRewardOutfitChangePhoto(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_817_chp_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitChangePhoto(): Boolean {
        return sharePref.getBoolean("show_817_chp_o_reward", true)
    }

    fun setShowRewardOutfitDownResultPopupExitHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_816_exit_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitDownResultPopupExitHigh(): Boolean {
        return sharePref.getBoolean("show_816_exit_o_reward_high", true)
    }

    fun setShowRewardOutfitDownResultPopupExit(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_816_exit_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitDownResultPopupExit(): Boolean {
        return sharePref.getBoolean("show_816_exit_o_reward", true)
    }

    fun setShowRewardOutfitRemoveWatermarkHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_815_wtm_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitRemoveWatermarkHigh(): Boolean {
        return sharePref.getBoolean("show_815_wtm_o_reward_high", true)
    }

    fun setShowRewardOutfitRemoveWatermark(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_815_wtm_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitRemoveWatermark(): Boolean {
        return sharePref.getBoolean("show_815_wtm_o_reward", true)
    }


    fun setShowRewardOutfitDownResultHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_814_dow_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardOutfitDownResultHigh(): Boolean {
        return sharePref.getBoolean("show_814_dow_o_reward_high", true)
    }

    fun setShowRewardOutfitDownResult(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_814_dow_o_reward", value)
        editor.apply()
    }

    fun isShowRewardOutfitDownResult(): Boolean {
        return sharePref.getBoolean("show_814_dow_o_reward", true)
    }

    /**
     * Fitting generation flags: separate high and normal keys, each defaulting to true.
     */
    fun setShowRewardFittingGenHigh(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_gen_fitting_o_reward_high", value)
        editor.apply()
    }

    fun isShowRewardFittingGenHigh(): Boolean {
        return sharePref.getBoolean("show_gen_fitting_o_reward_high", true)
    }

    fun setShowRewardFittingGenNormal(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_gen_fitting_o_reward", value)
        editor.apply()
    }

    fun isShowRewardFittingGenNormal(): Boolean {
        return sharePref.getBoolean("show_gen_fitting_o_reward", true)
    }

    /**
     * Permission states are stored as plain integers with no range check, so any Int round-trips
     * unchanged.
     */
    fun setCheckPermissionStorage(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("permission_storage", value)
        editor.apply()
    }

    fun getCheckPermissionStorage(): Int {
        return sharePref.getInt("permission_storage", 0)
    }

    fun setCheckPermissionCamera(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("permission_camera", value)
        editor.apply()
    }

    fun getCheckPermissionCamera(): Int {
        // Camera defaults to 1 while storage and notification default to 0, so an unset camera
        // entry reads differently from the other two.
        return sharePref.getInt("permission_camera", 1)
    }

    fun setCheckPermissionNotification(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("permission_notification", value)
        editor.apply()
    }

    fun getCheckPermissionNotification(): Int {
        return sharePref.getInt("permission_notification", 0)
    }

    /**
     * Stored as free-form text; the getter turns an absent key, or a platform null, into an empty
     * string.
     */
    fun setCheckLastDay(value: String) {
        val editor = sharePref.edit()
        editor.putString("last_day", value)
        editor.apply()
    }

    fun getCheckLastDay(): String {
        return sharePref.getString("last_day", "") ?: ""
    }

    /**
     * This counter, stored under "count_number_body_free_down", is the left side of the comparison
     * in canShowRewardBodyGen, so changing how it is counted changes when that check turns true.
     */
    fun setCountNumberFreeGenBody(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_number_body_free_down", value)
        editor.apply()
    }

    fun getCountNumberFreeGenBody(): Int {
        return sharePref.getInt("count_number_body_free_down", 0)
    }


    /**
     * This outfit counter is the left side of the comparison in canShowRewardOutfitGen.
     */
    fun setCountNumberFreeGenOutfit(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_number_outfit_free_down", value)
        editor.apply()
    }

    fun getCountNumberFreeGenOutfit(): Int {
        return sharePref.getInt("count_number_outfit_free_down", 0)
    }

    /**
     * Returns the stored text unchanged, or an empty string when absent; nothing here parses or
     * validates it.
     */
    fun getAiRenviLioJson(): String {
        return sharePref.getString("styles_gen", "") ?: ""
    }

    fun setAiRenviLioJson(value: String) {
        val editor = sharePref.edit()
        editor.putString("styles_gen", value)
        editor.apply()
    }

    /**
     * Reads the same PREF_LANGUAGE_CODE key as getLanguageCode, but maps an absent key to an empty
     * string instead of null.
     */
    fun getLanguage(): String {
        return sharePref.getString("PREF_LANGUAGE_CODE", "") ?: ""
    }

    /**
     * Writes the same key as setLanguageCode, which also accepts null and then removes the key.
     */
    fun setLanguage(value: String) {
        val editor = sharePref.edit()
        editor.putString("PREF_LANGUAGE_CODE", value)
        editor.apply()
    }

    /**
     * True only when the body counter has reached the stored limit and the body reward flag is
     * set. With nothing stored, the counter is 0 and the limit is 1, so 0 >= 1 fails and the
     * result is false. Once the counter is set to 1, 1 >= 1 holds, and with the flag at its
     * default true the result is true. A stored limit of 0 makes the comparison true from the
     * start. Each call reads all three keys fresh.
     */
    fun canShowRewardBodyGen(): Boolean {
        return getCountNumberFreeGenBody() >= getBodyGenFreeFirebase() && isShowRewardBodyGenAi()
    }

    /**
     * Has the same shape as the body check, but the flag it consults defaults to false. For
     * example, with the counter at 1 and the limit at its default 1, 1 >= 1 holds, yet the result
     * stays false until setShowRewardOutfitPopupGenX(true) is stored.
     */
    fun canShowRewardOutfitGen(): Boolean {
        return getCountNumberFreeGenOutfit() >= getOutfitGenFreeFirebase() && isShowRewardOutfitPopupGenX()
    }

    /**
     * Intro-screen flags default to false, the opposite of most reward flags. This one is stored
     * under "is_show_out_painting_intro_screen".
     */
    fun setShowExpandIntroScreen(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("is_show_out_painting_intro_screen", value)
        editor.apply()
    }

    fun isShowExpandIntroScreen(): Boolean {
        return sharePref.getBoolean("is_show_out_painting_intro_screen", false)
    }

    fun setShowEnhanceIntroScreen(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("is_show_enhance_intro_screen", value)
        editor.apply()
    }

    fun isShowEnhanceIntroScreen(): Boolean {
        return sharePref.getBoolean("is_show_enhance_intro_screen", false)
    }

    /**
     * The erase intro flag is stored under "is_show_remove_obj_intro_screen".
     */
    fun setShowEraseIntroScreen(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("is_show_remove_obj_intro_screen", value)
        editor.apply()
    }

    fun isShowEraseIntroScreen(): Boolean {
        return sharePref.getBoolean("is_show_remove_obj_intro_screen", false)
    }

    /**
     * Stores a raw long that reads as 0 when never set; its unit is whatever the caller writes.
     */
    fun setLastTimeOpenSplash(value: Long) {
        val editor = sharePref.edit()
        editor.putLong("last_time_open_splash", value)
        editor.apply()
    }

    fun getLastTimeOpenSplash(): Long {
        return sharePref.getLong("last_time_open_splash", 0L)
    }

    /**
     * Free-form strategy string that reads as "sametime" when absent; nothing here restricts it to
     * known values.
     */
    fun setRewardGenerateStrategyT2M(value: String) {
        val editor = sharePref.edit()
        editor.putString("ttm_reward_generate_strategy", value)
        editor.apply()
    }

    fun getRewardGenerateStrategyT2M(): String {
        return sharePref.getString("ttm_reward_generate_strategy", "sametime")
            ?: "sametime"
    }

    /**
     * Defaults to true, like most show flags in this class.
     */
    fun setShowOpenResumeAd(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("show_103_rop_o_app_open", value)
        editor.apply()
    }

    fun isShowOpenResumeAd(): Boolean {
        return sharePref.getBoolean("show_103_rop_o_app_open", true)
    }

    /**
     * Stored under "failed_times" and reads as 3 when absent, unlike the count-style keys here,
     * which default to 0.
     */
    fun setNumberShowDialogServiceError(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("failed_times", value)
        editor.apply()
    }


    fun getNumberShowDialogServiceError(): Int {
        return sharePref.getInt("failed_times", 3)
    }


    /**
     * Stored under "enhance_gen_free_times", apart from "current_enhance_gen_free_times", and
     * nothing in this class keeps the two in step.
     */
    fun setTimesEnhanceGenFree(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("enhance_gen_free_times", value)
        editor.apply()
    }

    fun getTimesEnhanceGenFree(): Int {
        return sharePref.getInt("enhance_gen_free_times", 1)
    }

    /**
     * This is the limit that canShowRewardOutfitGen compares the outfit counter against; it
     * defaults to 1.
     */
    fun setOutfitGenFreeFirebase(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("outfit_gen_free_times", value)
        editor.apply()
    }

    fun getOutfitGenFreeFirebase(): Int {
        return sharePref.getInt("outfit_gen_free_times", 1)
    }

    /**
     * Defaults to false until a caller records true.
     */
    fun setLogUserPropertyData(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("PREF_LOG_USER_PROPERTIES_DATA", value)
        editor.apply()
    }

    fun getLogUserPropertyData(): Boolean {
        return sharePref.getBoolean("PREF_LOG_USER_PROPERTIES_DATA", false)
    }

    /**
     * Holds a stored counter only; this class never resets it and checks no day boundary, so the
     * value persists until a setter overwrites it.
     */
    fun setCountExpandGenOfDay(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_expand_gen", value)
        editor.apply()
    }

    fun getCountExpandGenOfDay(): Int {
        return sharePref.getInt("count_expand_gen", 0)
    }


    fun setCountEnhanceGenOfDay(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_enhance_gen", value)
        editor.apply()
    }

    fun getCountEnhanceGenOfDay(): Int {
        return sharePref.getInt("count_enhance_gen", 0)
    }

    fun setCountHairGenOfDay(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_hair_option_select", value)
        editor.apply()
    }

    fun getCountHairGenOfDay(): Int {
        return sharePref.getInt("count_hair_option_select", 0)
    }

    /**
     * Holds a comma-separated list as one string, defaulting to "1,3,6,9". It is not split or
     * validated here, so a malformed value is returned as is.
     */
    fun setSaveRatingImpressions(value: String) {
        val editor = sharePref.edit()
        editor.putString("rate_save_done", value)
        editor.apply()
    }

    fun getSaveRatingImpressions(): String {
        return sharePref.getString("rate_save_done", "1,3,6,9") ?: "1,3,6,9"
    }

    /**
     * Same storage shape as the save schedule, defaulting to "1,2,3,4,5".
     */
    fun setExitRatingImpressions(value: String) {
        val editor = sharePref.edit()
        editor.putString("rate_out_app", value)
        editor.apply()
    }

    fun getExitRatingImpressions(): String {
        return sharePref.getString("rate_out_app", "1,2,3,4,5") ?: "1,2,3,4,5"
    }


    /**
     * Current and remote download allowances live under separate keys, each defaulting to 1. This
     * class only stores them and never compares them.
     */
    fun setCurrentDownloadExpandFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("current_expand_down_free_times", value)
        editor.apply()
    }

    fun getCurrentDownloadExpandFreeTimes(): Int {
        return sharePref.getInt("current_expand_down_free_times", 1)
    }

    fun setRemoteDownloadExpandFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("expand_down_free_times", value)
        editor.apply()
    }

    fun getRemoteDownloadExpandFreeTimes(): Int {
        return sharePref.getInt("expand_down_free_times", 1)
    }

    fun setCurrentDownloadEnhanceFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("current_enhance_down_free_times", value)
        editor.apply()
    }

    fun getCurrentDownloadEnhanceFreeTimes(): Int {
        return sharePref.getInt("current_enhance_down_free_times", 1)
    }

    /**
     * Reads "enhance_down_free_times", the same key as getEnhanceDownFreeFirebase, so these two
     * getters and their two setters are interchangeable.
     */
    fun getRemoteDownloadEnhanceFreeTimes(): Int {
        return sharePref.getInt("enhance_down_free_times", 1)
    }

    fun setRemoteDownloadEnhanceFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("enhance_down_free_times", value)
        editor.apply()
    }

    /**
     * Alias of getRemoteDownloadEnhanceFreeTimes: same key, same default of 1.
     */
    fun getEnhanceDownFreeFirebase(): Int {
        return sharePref.getInt("enhance_down_free_times", 1)
    }

    fun setEnhanceDownFreeFirebase(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("enhance_down_free_times", value)
        editor.apply()
    }

    /**
     * Eraser allowances use the keys "current_remove_down_free_times" and
     * "remove_down_free_times", both defaulting to 1.
     */
    fun setCurrentEraserFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("current_remove_down_free_times", value)
        editor.apply()
    }

    fun getCurrentEraserFreeTimes(): Int {
        return sharePref.getInt("current_remove_down_free_times", 1)
    }

    fun getRemoteEraserFreeTimes(): Int {
        return sharePref.getInt("remove_down_free_times", 1)
    }

    fun setRemoteEraserFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("remove_down_free_times", value)
        editor.apply()
    }

    /**
     * The current enhance and expand generation allowances default to 1 and are independent keys.
     */
    fun getCurrentEnhanceGenFreeTimes(): Int {
        return sharePref.getInt("current_enhance_gen_free_times", 1)
    }

    fun setCurrentEnhanceGenFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("current_enhance_gen_free_times", value)
        editor.apply()
    }

    fun getCurrentExpandGenFreeTimes(): Int {
        return sharePref.getInt("current_expand_gen_free_times", 1)
    }

    fun setCurrentExpandGenFreeTimes(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("current_expand_gen_free_times", value)
        editor.apply()
    }

    fun getCountNumberFreeDown(): Int {
        return sharePref.getInt("count_number_free_down", 0)
    }

    /**
     * The only setter here that uses commit instead of apply. It writes to disk synchronously on
     * the calling thread before returning, and the boolean success result is not passed back to
     * the caller.
     */
    fun setCountNumberFreeDown(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("count_number_free_down", value)
        editor.commit()
    }


    /**
     * This is the limit that canShowRewardBodyGen compares the body counter against; it defaults
     * to 1.
     */
    fun getBodyGenFreeFirebase(): Int {
        return sharePref.getInt("body_gen_free_times", 1)
    }

    fun setBodyGenFreeFirebase(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("body_gen_free_times", value)
        editor.apply()
    }


    /**
     * Defaults to 1 when never stored.
     */
    fun getOptionalUpdateTimesShow(): Int {
        return sharePref.getInt("optional_update_times_show", 1)
    }

    fun setOptionalUpdateTimesShow(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("optional_update_times_show", value)
        editor.apply()
    }


    /**
     * Held as a plain string in the same private preferences file as every other setting; reads as
     * an empty string when absent.
     */
    fun getApiKey(): String {
        return sharePref.getString("service_api_key", "") ?: ""
    }

    fun setApiKey(value: String) {
        val editor = sharePref.edit()
        editor.putString("service_api_key", value)
        editor.apply()
    }

    /**
     * The integrity warning and generate-result logging toggles both default to false.
     */
    fun isEnableWarningIntegrity(): Boolean {
        return sharePref.getBoolean("warning_integrity", false)
    }

    fun setEnableWarningIntegrity(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("warning_integrity", value)
        editor.apply()
    }

    fun isEnableLogGenerateResult(): Boolean {
        return sharePref.getBoolean("log_generate_result", false)
    }

    fun setEnableLogGenerateResult(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("log_generate_result", value)
        editor.apply()
    }

    /**
     * Defaults to true when never stored.
     */
    fun isEnableShareTiktok(): Boolean {
        return sharePref.getBoolean("remote_enable_share_tiktok", true)
    }

    fun setEnableShareTiktok(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("remote_enable_share_tiktok", value)
        editor.apply()
    }

    /**
     * Constants.defaultStyle is the fallback both for an absent key and for the platform-typed
     * null from getString.
     */
    fun getHairStyle(): String {
        return sharePref.getString("hair_style_category", Constants.defaultStyle)
            ?: Constants.defaultStyle
    }

    fun setHairStyle(value: String) {
        val editor = sharePref.edit()
        editor.putString("hair_style_category", value)
        editor.apply()
    }


    /**
     * Free hair generation allowance, defaulting to 1.
     */
    fun setTimesHairGenFree(value: Int) {
        val editor = sharePref.edit()
        editor.putInt("hair_gen_free_times", value)
        editor.apply()
    }

    fun getTimesHairGenFree(): Int {
        return sharePref.getInt("hair_gen_free_times", 1)
    }

    /**
     * Defaults to true, so it reports a first request until false is stored.
     */
    fun isFirstRequestCameraPermission(): Boolean {
        return sharePref.getBoolean("request_camera_permission", true)
    }

    fun setFirstRequestCameraPermission(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("request_camera_permission", value)
        editor.apply()
    }

    /**
     * Free-form type string that reads as "off_pop_up_update" when absent.
     */
    fun getUpdateAppType(): String {
        return sharePref.getString("update_app", "off_pop_up_update") ?: "off_pop_up_update"
    }

    fun setUpdateAppType(value: String) {
        val editor = sharePref.edit()
        editor.putString("update_app", value)
        editor.apply()
    }

    /**
     * Nullable view of PREF_LANGUAGE_CODE: returns null when absent, where getLanguage returns an
     * empty string.
     */
    fun getLanguageCode(): String? {
        return sharePref.getString("PREF_LANGUAGE_CODE", null)
    }

    /**
     * Passing null removes the key, after which getLanguage returns an empty string and this
     * getter returns null.
     */
    fun setLanguageCode(value: String?) {
        val editor = sharePref.edit()
        editor.putString("PREF_LANGUAGE_CODE", value)
        editor.apply()
    }

    fun isShowHairFeature(): Boolean {
        return sharePref.getBoolean("show_hair_feature", true)
    }

    /**
     * The chained editor call has the same effect as the three-step editor pattern used elsewhere.
     */
    fun setShowHairFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_hair_feature", value).apply()
    }

    /**
     * Native select-photo flags use separate normal and high keys, both defaulting to true.
     */
    fun isShowNativeSelectPhoto(): Boolean {
        return sharePref.getBoolean("show_beauty_slp_a_native", true)
    }

    fun setShowNativeSelectPhoto(value: Boolean) {
        sharePref.edit().putBoolean("show_beauty_slp_a_native", value).apply()
    }

    fun isShowNativeSelectPhotoHigh(): Boolean {
        return sharePref.getBoolean("show_beauty_slp_a_native_high", true)
    }

    fun setShowNativeSelectPhotoHigh(value: Boolean) {
        sharePref.edit().putBoolean("show_beauty_slp_a_native_high", value).apply()
    }

    /**
     * Feature visibility toggles all default to true, so each feature counts as shown until false
     * is stored.
     */
    fun isShowBeautifyFeature(): Boolean {
        return sharePref.getBoolean("show_beautify_feature", true)
    }

    fun setShowBeautifyFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_beautify_feature", value).apply()
    }


    fun isShowEnhanceFeature(): Boolean {
        return sharePref.getBoolean("show_enhance_feature", true)
    }

    fun setShowEnhanceFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_enhance_feature", value).apply()
    }

    /**
     * Defaults to false until true is stored.
     */
    fun isRated(): Boolean {
        return sharePref.getBoolean("rate_in_app", false)
    }

    fun setRated(value: Boolean) {
        val editor = sharePref.edit()
        editor.putBoolean("rate_in_app", value)
        editor.apply()
    }

    fun isShowRemoveFeature(): Boolean {
        return sharePref.getBoolean("show_remove_feature", true)
    }

    fun setShowRemoveFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_remove_feature", value).apply()
    }

    fun isShowOutfitFeature(): Boolean {
        return sharePref.getBoolean("show_outfit_feature", true)
    }

    fun setShowOutfitFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_outfit_feature", value).apply()
    }

    fun isShowFittingFeature(): Boolean {
        return sharePref.getBoolean("show_fitting_feature", true)
    }

    fun setShowFittingFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_fitting_feature", value).apply()
    }

    fun isShowExpandFeature(): Boolean {
        return sharePref.getBoolean("show_expand_feature", true)
    }

    fun setShowExpandFeature(value: Boolean) {
        sharePref.edit().putBoolean("show_expand_feature", value).apply()
    }

    /**
     * Keys the flag by the Activity class's simple name. Two activity classes with the same simple
     * name in different packages therefore share one flag, and so does the string overload called
     * with that name. Returns false until setOpenToolFirstTime stores true.
     */
    fun <T : Activity> isOpened(clazz: Class<T>): Boolean {
        return sharePref.getBoolean(clazz.simpleName, false)
    }

    /**
     * Only ever stores true; no method here sets the flag back to false, so clearing it needs a
     * direct write through getSharePref.
     */
    fun <T : Activity> setOpenToolFirstTime(clazz: Class<T>) {
        val editor = sharePref.edit()
        editor.putBoolean(clazz.simpleName, true)
        editor.apply()
    }

    /**
     * Uses the caller's string as the key itself, in the same namespace as every other setting.
     * Passing a name that already holds a non-boolean value, such as "last_day", makes getBoolean
     * throw ClassCastException.
     */
    fun isOpened(feature: String): Boolean {
        return sharePref.getBoolean(feature, false)
    }

    /**
     * Writing true under a key that held another type replaces that value, so the typed getter for
     * that key would then throw ClassCastException.
     */
    fun setOpenToolFirstTime(feature: String) {
        val editor = sharePref.edit()
        editor.putBoolean(feature, true)
        editor.apply()
    }
}
