/*
 * SharedPref wraps one private SharedPreferences file, named after the app package, and exposes
 * each stored setting as a typed property. It takes its keys from both SharePrefConst and
 * ExpandAdConst. A getter reads from the preferences and falls back to a per-property default when
 * nothing is stored. A setter writes through androidx `edit`, which applies the change without
 * committing, so the new value is visible in memory at once and reaches disk asynchronously.
 */
package com.elrino.expand.utils.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPref internal constructor (context: Context) {
    private val sharePref: SharedPreferences
    /**
     * For example, a package of com.example.app gives the file name com.example.app_expand_pref.
     * This property must be initialized before the init block that reads it.
     */
    private val sharedPrefName: String = context.packageName + "_expand_pref"

    /**
     * The getter falls back to an empty string, so it never returns null.
     */
    var apiKey: String
        get() = sharePref.getString(SharePrefConst.PREF_SERVICE_API_KEY, "") ?: ""
        set(value) = sharePref.edit {
            putString(SharePrefConst.PREF_SERVICE_API_KEY, value)
        }

    /**
     * Assigning null removes the key, and the getter then returns null again.
     */
    var pathImageCropSaved: String?
        get() = sharePref.getString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, null)
        set(value) = sharePref.edit {
            putString(SharePrefConst.PREF_PATH_IMAGE_CROP_SAVED, value)
        }

    /**
     * This stays empty until something is first stored.
     */
    var checkLastDay: String
        get() = sharePref.getString(SharePrefConst.PREF_LAST_DAY,  "") ?: ""
        set(value) = sharePref.edit {
            putString(SharePrefConst.PREF_LAST_DAY, value)
        }

    var isShowRewardDownloadExpandNormal: Boolean
        get() = sharePref.getBoolean(SharePrefConst.PREF_SHOW_REWARD_DOWNLOAD_EXPAND_NORMAL, false)
        set(value) = sharePref.edit {
            putBoolean(SharePrefConst.PREF_SHOW_REWARD_DOWNLOAD_EXPAND_NORMAL, value)
        }

    /**
     * The free-times counters all default to 1 before any value is written.
     */
    var currentExpandGenFreeTimes : Int
        get() = sharePref.getInt(SharePrefConst.PREF_CURRENT_EXPAND_GEN_FREE_TIMES, 1)
        set(value) = sharePref.edit {
            putInt(SharePrefConst.PREF_CURRENT_EXPAND_GEN_FREE_TIMES, value)
        }

    var currentDownloadExpandFreeTimes : Int
        get() = sharePref.getInt(SharePrefConst.PREF_CURRENT_EXPAND_DOWN_FREE_TIMES, 1)
        set(value) = sharePref.edit {
            putInt(SharePrefConst.PREF_CURRENT_EXPAND_DOWN_FREE_TIMES, value)
        }

    var optionalUpdateTimesShow: Int
        get() = sharePref.getInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, 1)
        set(value) = sharePref.edit {
            putInt(SharePrefConst.OPTIONAL_UPDATE_TIMES_SHOW, value)
        }

    var timesExpandGenFree: Int
        get() = sharePref.getInt(ExpandAdConst.PRE_TIMES_FREE_GEN_EXPAND, 1)
        set(value) = sharePref.edit {
            putInt(ExpandAdConst.PRE_TIMES_FREE_GEN_EXPAND, value)
        }

    /**
     * Counters default to 0, unlike the free-times values.
     */
    var countExpandGenOfDay: Int
        get() = sharePref.getInt(ExpandAdConst.PRE_COUNT_GEN_EXPAND, 0)
        set(value) = sharePref.edit {
            putInt(ExpandAdConst.PRE_COUNT_GEN_EXPAND, value)
        }

    /**
     * Both expand reward flags default to true. In contrast, isShowRewardDownloadExpandNormal and
     * isShowExpandIntroScreen default to false.
     */
    var isShowRewardExpandHigh: Boolean
        get() = sharePref.getBoolean(ExpandAdConst.PRE_SHOW_REWARD_EXPAND_HIGH, true)
        set(value) = sharePref.edit {
            putBoolean(ExpandAdConst.PRE_SHOW_REWARD_EXPAND_HIGH, value)
        }

    var isShowRewardExpandNormal: Boolean
        get() = sharePref.getBoolean(ExpandAdConst.PRE_SHOW_REWARD_EXPAND_NORMAL, true)
        set(value) = sharePref.edit {
            putBoolean(ExpandAdConst.PRE_SHOW_REWARD_EXPAND_NORMAL, value)
        }
    var countExpandFailed: Int
        get() = sharePref.getInt(ExpandAdConst.PRE_COUNT_GEN_FAILED, 0)
        set(value) = sharePref.edit {
            putInt(ExpandAdConst.PRE_COUNT_GEN_FAILED, value)
        }
    var isShowExpandIntroScreen: Boolean
        get() = sharePref.getBoolean(SharePrefConst.PREF_SHOW_EXPAND_INTRO_SCREEN, false)
        set(value) = sharePref.edit {
            putBoolean(SharePrefConst.PREF_SHOW_EXPAND_INTRO_SCREEN, value)
        }

    init {
        // The application context is used rather than the given context, which is not kept. Mode 0
        // is Context.MODE_PRIVATE.
        sharePref = context.applicationContext.getSharedPreferences(sharedPrefName, 0)
    }
}
