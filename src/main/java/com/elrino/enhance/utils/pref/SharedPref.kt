/*
 * Wraps one private SharedPreferences file behind typed properties for free-use counters, failure
 * counts, reward-display flags, a crop path, the service API key and a last-day marker. Every
 * getter reads straight from the file with its own default. Every setter opens an editor, writes
 * one key and calls apply(), so later reads see the new value at once while the disk write
 * finishes in the background. Keys come from both SharePrefConst and EnhanceAdConst.
 */
package com.elrino.enhance.utils.pref

import android.content.Context
import android.content.SharedPreferences

class SharedPref(context: Context) {
    /**
     * The file name is built from the package, e.g. package com.x.app yields the file
     * com.x.app_enhance_pref.
     */
    private val sharedPrefName= context.packageName + "_enhance_pref"
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val sharePref =
        context.applicationContext.getSharedPreferences(sharedPrefName, 0)


    /**
     * Defaults to 1, so a fresh install reads one free generation before anything is written.
     */
    var currentEnhanceGenFreeTimes: Int
        get() {
            return sharePref.getInt(SharePrefConst.PREF_CURRENT_ENHANCE_GEN_FREE_TIMES, 1)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(SharePrefConst.PREF_CURRENT_ENHANCE_GEN_FREE_TIMES, value)
            editor.apply()
        }

    var currentDownloadEnhanceFreeTimes: Int
        get() {
            return sharePref.getInt(SharePrefConst.PREF_CURRENT_ENHANCE_DOWN_FREE_TIMES, 1)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(SharePrefConst.PREF_CURRENT_ENHANCE_DOWN_FREE_TIMES, value)
            editor.apply()
        }

    /**
     * Starts at 0, and callers increment it by reading and then assigning; e.g.
     * countGenEnhanceFailure += 1 on a fresh file takes it from 0 to 1.
     */
    var countGenEnhanceFailure: Int
        get() {
            return sharePref.getInt(SharePrefConst.PREF_COUNT_NUMBER_GEN_FAILURE, 0)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(SharePrefConst.PREF_COUNT_NUMBER_GEN_FAILURE, value)
            editor.apply()
        }



    /**
     * Reads null when nothing is stored, and assigning null makes putString remove the key, so the
     * next read is null again.
     */
    var pathImageCropSaved: String?
        get() {
            return sharePref.getString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, null)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, value)
            editor.apply()
        }

    /**
     * The elvis fallback gives callers a non-null String even when the key is missing;
     * VslModuleExpandEntry reads this once during initialization.
     */
    var apiKey: String
        get() {
            return sharePref.getString(SharePrefConst.PREF_SERVICE_API_KEY, "") ?: ""
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putString(SharePrefConst.PREF_SERVICE_API_KEY, value)
            editor.apply()
        }


    /**
     * Unlike the two reward flags below, this flag defaults to false until it is set.
     */
    var isShowRewardDownloadEnhanceNormal: Boolean
        get() {
            return sharePref.getBoolean(SharePrefConst.PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_NORMAL, false)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(SharePrefConst.PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_NORMAL, value)
            editor.apply()
        }

    /**
     * Reads true until false is stored, as does isShowRewardEnhanceNormal.
     */
    var isShowRewardEnhanceHigh: Boolean
        get() {
            return sharePref.getBoolean(EnhanceAdConst.PRE_SHOW_REWARD_ENHANCE_HIGH, true)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(EnhanceAdConst.PRE_SHOW_REWARD_ENHANCE_HIGH, value)
            editor.apply()
        }

    var isShowRewardEnhanceNormal: Boolean
        get() {
            return sharePref.getBoolean(EnhanceAdConst.PRE_SHOW_REWARD_ENHANCE_NORMAL, true)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(EnhanceAdConst.PRE_SHOW_REWARD_ENHANCE_NORMAL, value)
            editor.apply()
        }


    /**
     * Nothing in this class resets this counter; it changes only through the setter.
     */
    var countEnhanceGenOfDay: Int
        get() {
            return sharePref.getInt(EnhanceAdConst.PRE_COUNT_GEN_ENHANCE, 0)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(EnhanceAdConst.PRE_COUNT_GEN_ENHANCE, value)
            editor.apply()
        }

    var optionalUpdateTimesShow: Int
        get() {
            return sharePref.getInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, 1)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, value)
            editor.apply()
        }

    /**
     * Stored as a plain string with no format enforced here, and reads empty until first written.
     */
    var checkLastDay: String
        get() {
            return sharePref.getString(SharePrefConst.PREF_LAST_DAY, "") ?: ""
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putString(SharePrefConst.PREF_LAST_DAY, value)
            editor.apply()
        }

    /**
     * Uses a different key from currentEnhanceGenFreeTimes, though both default to 1, so the two
     * values are stored and change independently.
     */
    var timesEnhanceGenFree: Int
        get() {
            return sharePref.getInt(EnhanceAdConst.PRE_TIMES_FREE_GEN_ENHANCE, 1)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(EnhanceAdConst.PRE_TIMES_FREE_GEN_ENHANCE, value)
            editor.apply()
        }
    var isShowEnhanceIntroScreen: Boolean
        get() {
            return sharePref.getBoolean(SharePrefConst.PREF_SHOW_ENHANCE_INTRO_SCREEN, false)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(SharePrefConst.PREF_SHOW_ENHANCE_INTRO_SCREEN, value)
            editor.apply()
        }
}
