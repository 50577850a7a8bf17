/*
 * Wraps one private SharedPreferences file in typed properties that read with a default on every
 * get and write on every set. Nothing is cached in this object, so separate instances over the
 * same app see the same values. Each setter uses the core-ktx edit helper, which applies by
 * default: the new value is readable at once while the disk write finishes in the background.
 */
package com.elrino.removeobject.utils.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPref(context: Context) {
    /**
     * For a package com.example.app the file is com.example.app_remove_object_pref, apart from any
     * other preference file the app keeps.
     */
    private val sharedPrefName = "${context.packageName}_remove_object_pref"
    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)

    /**
     * Reads true until false is written, as does the high variant below.
     */
    var isShowRewardGenEraserNormal: Boolean
        get() = sharePref.getBoolean(SharePrefConst.PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL, true)
        set(value) {
            sharePref.edit { putBoolean(SharePrefConst.PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL, value) }
        }

    var isShowRewardGenEraserHigh: Boolean
        get() = sharePref.getBoolean(SharePrefConst.PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH, true)

        set(value) {
            sharePref.edit { putBoolean(SharePrefConst.PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH, value) }
        }

    /**
     * Unlike the two flags above, this one reads false until set.
     */
    var isShowEraseIntroScreen: Boolean
        get() = sharePref.getBoolean(SharePrefConst.PREF_SHOW_REMOVE_OBJ_INTRO_SCREEN, false)
        set(value) {
            sharePref.edit { putBoolean(SharePrefConst.PREF_SHOW_REMOVE_OBJ_INTRO_SCREEN, value) }
        }

    /**
     * Starts at 1 when nothing is stored, so a fresh install reads 1, not 0.
     */
    var currentEraserFreeTimes:Int
        get() = sharePref.getInt(SharePrefConst.PREF_CURRENT_ERASER_GEN_FREE_TIMES, 1)
        set(value) {
            sharePref.edit { putInt(SharePrefConst.PREF_CURRENT_ERASER_GEN_FREE_TIMES, value) }
        }


    var countNumberGenFailure:Int
        get() = sharePref.getInt(SharePrefConst.PREF_COUNT_NUMBER_GEN_FAILURE, 0)
        set(value) {
            sharePref.edit { putInt(SharePrefConst.PREF_COUNT_NUMBER_GEN_FAILURE, value) }
        }

    var countNumberRemoveObjectFree:Int
        get() = sharePref.getInt(SharePrefConst.PREF_COUNT_NUMBER_REMOVE_OBJECT_FREE, 0)
        set(value) {
            sharePref.edit { putInt(SharePrefConst.PREF_COUNT_NUMBER_REMOVE_OBJECT_FREE, value) }
        }

    /**
     * The elvis turns the nullable platform return into a non-null String; an unset key reads "".
     */
    var checkLastDay:String
        get() = sharePref.getString(SharePrefConst.PREF_LAST_DAY, "") ?: ""
        set(value) {
            sharePref.edit { putString(SharePrefConst.PREF_LAST_DAY, value) }
        }

    /**
     * Also defaults to 1, not 0.
     */
    var optionalUpdateTimesShow:Int
        get() = sharePref.getInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, 1)
        set(value) {
            sharePref.edit { putInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, value) }
        }

    /**
     * Assigning null calls putString with null, which removes the key, so the getter returns null
     * again.
     */
    var pathImageCropSaved : String?
        get() = sharePref.getString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, null)
        set(value) {
            sharePref.edit { putString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, value) }
        }

    var apiKey : String
        get() = sharePref.getString(SharePrefConst.PREF_SERVICE_API_KEY, "") ?: ""
        set(value) {
            sharePref.edit { putString(SharePrefConst.PREF_SERVICE_API_KEY, value) }
        }

    /**
     * Returns VALUE_SAMETIME when the key is absent, and the elvis also covers a null from
     * getString.
     */
    var rewardGenerateStrategyT2M : String
        get() = sharePref.getString(SharePrefConst.PREF_REMOTE_T2M_REWARD_GENERATE_STRATEGY, SharePrefConst.VALUE_SAMETIME)
            ?: SharePrefConst.VALUE_SAMETIME
        set(value) {
            sharePref.edit { putString(SharePrefConst.PREF_REMOTE_T2M_REWARD_GENERATE_STRATEGY, value) }
        }
}
