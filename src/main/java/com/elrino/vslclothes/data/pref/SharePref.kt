/*
 * Stores app settings and usage counters in one private SharedPreferences file and exposes each
 * value as a read/write property. Every getter reads straight from the store with a fixed default.
 * Every setter writes through an editor finished with apply(), so the new value is visible to
 * later reads right away while the disk write runs in the background. The object caches no values,
 * so SharePref instances created from any Context of the same app share the same data. Keys come
 * from SharePrefConst, except the style data key, which comes from DataRemote.
 */
package com.elrino.vslclothes.data.pref

import android.content.Context
import android.content.SharedPreferences
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_COUNT_NUMBER_GEN_HAIR_FREE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_COUNT_NUMBER_GEN_OUTFIT_FREE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_COUNT_NUMBER_HAIR_GEN_FAILURE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_COUNT_NUMBER_OUTFIT_GEN_FAILURE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_IS_SHOW_PICKPHOTO
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_LANGUAGE_CODE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_LAST_DAY
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_NUMBER_GEN_HAIR_FREE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_NUMBER_GEN_OUTFIT_FREE
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_SERVICE_API_KEY
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_SHOW_REWARD_GEN_HAIR_HIGH
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_SHOW_REWARD_GEN_HAIR_NORMAL
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_SHOW_REWARD_GEN_OUTFIT_HIGH
import com.elrino.vslclothes.data.pref.SharePrefConst.PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL

/**
 * description: provide shared preferences, each app will has a different name (based on the package name). Keys come from [SharePrefConst]
 */
class SharePref(context: Context) {
    /**
     * The file name comes from the package name, so an app with package a.b stores into
     * a.b_clothes_pref, and builds with different application ids keep separate data.
     */
    private val sharedPrefName: String = "${context.applicationContext.packageName}_clothes_pref"

    /**
     * Opened from the application context in MODE_PRIVATE, so the file belongs to this app only.
     */
    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)

    /**
     * The four reward flags read as true until a setter stores false, so a fresh install starts
     * with every flag on.
     */
    var isShowRewardHairNormal: Boolean
        get() = sharePref.getBoolean(PREF_SHOW_REWARD_GEN_HAIR_NORMAL, true)
        set(value) {
            val edt = sharePref.edit()
            edt.putBoolean(PREF_SHOW_REWARD_GEN_HAIR_NORMAL, value)
            edt.apply()
        }

    var isShowRewardHairHigh: Boolean
        get() = sharePref.getBoolean(PREF_SHOW_REWARD_GEN_HAIR_HIGH, true)
        set(value) {
            val edt = sharePref.edit()
            edt.putBoolean(PREF_SHOW_REWARD_GEN_HAIR_HIGH, value)
            edt.apply()
        }

    var isShowRewardOutfitNormal: Boolean
        get() = sharePref.getBoolean(PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL, true)
        set(value) {
            val edt = sharePref.edit()
            edt.putBoolean(PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL, value)
            edt.apply()
        }

    var isShowRewardOutfitHigh: Boolean
        get() = sharePref.getBoolean(PREF_SHOW_REWARD_GEN_OUTFIT_HIGH, true)
        set(value) {
            val edt = sharePref.edit()
            edt.putBoolean(PREF_SHOW_REWARD_GEN_OUTFIT_HIGH, value)
            edt.apply()
        }

    /**
     * Like the reward flags, this defaults to true until it is explicitly turned off.
     */
    var isShowPickPhoto: Boolean
        get() = sharePref.getBoolean(PREF_IS_SHOW_PICKPHOTO, true)
        set(value) {
            val edt = sharePref.edit()
            edt.putBoolean(PREF_IS_SHOW_PICKPHOTO, value)
            edt.apply()
        }

    /**
     * Free allowances read as 1 when never written, and any Int is stored exactly as given with no
     * clamping.
     */
    var numberFreeGenHair: Int
        get() = sharePref.getInt(PREF_NUMBER_GEN_HAIR_FREE, 1)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_NUMBER_GEN_HAIR_FREE, value)
            edt.apply()
        }

    var numberFreeGenOutfit: Int
        get() = sharePref.getInt(PREF_NUMBER_GEN_OUTFIT_FREE, 1)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_NUMBER_GEN_OUTFIT_FREE, value)
            edt.apply()
        }

    /**
     * Null means no language was chosen yet, and writing null through putString removes the key,
     * so the next read gives null again.
     */
    var language: String?
        get() = sharePref.getString(PREF_LANGUAGE_CODE, null)
        set(value) {
            val edt = sharePref.edit()
            edt.putString(PREF_LANGUAGE_CODE, value)
            edt.apply()
        }

    /**
     * An unset key reads as an empty string, which ClothesRepoImpl treats as missing and answers
     * by loading remote config.
     */
    var apiKey: String
        get() = sharePref.getString(PREF_SERVICE_API_KEY, "") ?: ""
        set(value) {
            val edt = sharePref.edit()
            edt.putString(PREF_SERVICE_API_KEY, value)
            edt.apply()
        }

    /**
     * Stored as a plain string in whatever format the caller writes, and reads as empty when
     * unset.
     */
    var checkLastDay: String
        get() = sharePref.getString(PREF_LAST_DAY, "") ?: ""
        set(value) {
            val edt = sharePref.edit()
            edt.putString(PREF_LAST_DAY, value)
            edt.apply()
        }

    /**
     * Uses DataRemote.STYLE_GEN as its key instead of a SharePrefConst key, and reads as empty
     * when nothing is cached.
     */
    var stylesDataRemote: String
        get() = sharePref.getString(DataRemote.STYLE_GEN, "") ?: ""
        set(value) {
            val edt = sharePref.edit()
            edt.putString(DataRemote.STYLE_GEN, value)
            edt.apply()
        }

    /**
     * The failure and free-use counters start at 0 when unset, and callers change them by reading
     * the property and writing back a new value.
     */
    var countNumberHairGenFailure: Int
        get() = sharePref.getInt(PREF_COUNT_NUMBER_HAIR_GEN_FAILURE, 0)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_COUNT_NUMBER_HAIR_GEN_FAILURE, value)
            edt.apply()
        }

    var countNumberOutfitGenFailure: Int
        get() = sharePref.getInt(PREF_COUNT_NUMBER_OUTFIT_GEN_FAILURE, 0)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_COUNT_NUMBER_OUTFIT_GEN_FAILURE, value)
            edt.apply()
        }

    var countNumberGenHairFree: Int
        get() = sharePref.getInt(PREF_COUNT_NUMBER_GEN_HAIR_FREE, 0)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_COUNT_NUMBER_GEN_HAIR_FREE, value)
            edt.apply()
        }

    var countNumberGenOutfitFree: Int
        get() = sharePref.getInt(PREF_COUNT_NUMBER_GEN_OUTFIT_FREE, 0)
        set(value) {
            val edt = sharePref.edit()
            edt.putInt(PREF_COUNT_NUMBER_GEN_OUTFIT_FREE, value)
            edt.apply()
        }
}
