/*
 * Wraps one private SharedPreferences file in typed properties. The file is opened through the
 * application context and named from the package name plus a fixed suffix. It holds the daily
 * free-download counters, the last-day marker, the storage-permission value and two reward-ad
 * flags. Each getter reads its key with a default, and each setter writes that one key through
 * apply. Keys come from AllFeatureAdConst and SharePrefConst, so the remote config repository can
 * write the same entries these getters read.
 */
package com.elrino.beauty_full.utils.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * This class implement all  action sharePref of the app
 */
class SharePref(context: Context) {

    private val sharedPrefName = context.applicationContext.packageName + "_beauty_full_pref"

    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)

    var checkLastDay: String
        get() {
            // A missing key yields an empty string, so callers never receive null.
            return sharePref.getString(AllFeatureAdConst.PREF_LAST_DAY, "") ?: ""
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putString(AllFeatureAdConst.PREF_LAST_DAY, value)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following getter already sees the new value.
            editor.apply()
        }

    var checkPermissionStorage: Int
        get() = sharePref.getInt(SharePrefConst.PREF_PERMISSION_STORAGE, 0)
        set(value) {
            sharePref.edit().putInt(SharePrefConst.PREF_PERMISSION_STORAGE, value).apply()
        }

    var countAllFeatureDownOfDay: Int
        get() {
            return sharePref.getInt(AllFeatureAdConst.PRE_COUNT_DOWN_ALL_FEATURE, 0)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(AllFeatureAdConst.PRE_COUNT_DOWN_ALL_FEATURE, value)
            editor.apply()
        }

    var numberAllFeatureDownFreeOfDay: Int
        get() {
            return sharePref.getInt(AllFeatureAdConst.PRE_TIMES_FREE_DOWN_ALL_FEATURE, 0)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putInt(AllFeatureAdConst.PRE_TIMES_FREE_DOWN_ALL_FEATURE, value)
            editor.apply()
        }


    var isShowRewardAllFeatureHigh: Boolean
        get() {
            // Defaults to true, so the reward flag reads as on until something stores a value.
            return sharePref.getBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_HIGH, true)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_HIGH, value)
            editor.apply()
        }

    var isShowRewardAllFeatureNormal: Boolean
        get() {
            return sharePref.getBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_NORMAL, true)
        }
        set(value) {
            val editor = sharePref.edit()
            editor.putBoolean(AllFeatureAdConst.PRE_SHOW_REWARD_ALL_FEATURE_NORMAL, value)
            editor.apply()
        }

}
