/*
 * Stores app settings in one private SharedPreferences file. Each entry is a property whose getter
 * reads with a fixed default and whose setter writes through apply(). The keys come from the three
 * constant objects. RemoteConfigRepoImpl writes most of these properties after a successful fetch
 * and reads apikey and the four reward flags back. apply() updates the in-memory copy at once and
 * the disk asynchronously, so a read straight after a write sees the new value.
 */
package com.elrino.beautify.core.data.source.sharepref

import android.content.Context
import android.content.SharedPreferences
import com.elrino.beautify.core.domain.repository.SharedPrefRepo

class SharedPref(context: Context) : SharedPrefRepo {
    /**
     * Using the application context means this object never holds onto a shorter-lived context.
     * The file name is derived from the package, so the package a.b gives a.b_beautify_pref.
     */
    private val sharedPref: SharedPreferences =
        context.applicationContext.run {
            val sharedPrefName = "${packageName}_beautify_pref"
            getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        }

    /**
     * orEmpty guarantees a non-null String. An empty key makes fetchRemote return false even after
     * a successful fetch.
     */
    override var apikey: String
        get() = sharedPref.getString(SharedPrefConst.PREF_SERVICE_API_KEY, "").orEmpty()
        set(value) {
            // Each setter opens its own editor, so the fifteen writes in setupValueAdsRemote are
            // fifteen separate edits rather than one batch.
            with(sharedPref.edit()) {
                putString(SharedPrefConst.PREF_SERVICE_API_KEY, value)
                apply()
            }
        }

    override var beautifyJsonStyle: String
        get() = sharedPref.getString(AiBeautifyConst.PREF_BEAUTIFY_JSON_STYLE, "").orEmpty()
        set(value) {
            with(sharedPref.edit()) {
                putString(AiBeautifyConst.PREF_BEAUTIFY_JSON_STYLE, value)
                apply()
            }
        }

    /**
     * The default is an empty string until a caller stores a value; the format of that value is up
     * to the callers.
     */
    override var checkLastDay: String
        get() = sharedPref.getString(AdsConst.PREF_LAST_DAY, "").orEmpty()
        set(value) {
            with(sharedPref.edit()) {
                putString(AdsConst.PREF_LAST_DAY, value)
                apply()
            }
        }

    /**
     * The daily counters default to 1, not 0, when they have never been written.
     */
    override var countOptionDownOfDay: Int
        get() = sharedPref.getInt(AdsConst.PRE_COUNT_OPTION_DOWN_SUCCESS, 1)
        set(value) {
            with(sharedPref.edit()) {
                putInt(AdsConst.PRE_COUNT_OPTION_DOWN_SUCCESS, value)
                apply()
            }
        }

    override var countOptionGenOfDay: Int
        get() = sharedPref.getInt(AdsConst.PRE_COUNT_GEN_OPTION_FREE, 1)
        set(value) {
            with(sharedPref.edit()) {
                putInt(AdsConst.PRE_COUNT_GEN_OPTION_FREE, value)
                apply()
            }
        }

    /**
     * The beautify toggles default to true, so every feature is on until a successful fetch stores
     * false.
     */
    override var eyesBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_EYES, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_EYES, value)
                apply()
            }
        }

    /**
     * This defaults to 1 until Remote Config supplies failed_times.
     */
    override var failedTime: Int
        get() = sharedPref.getInt(AiBeautifyConst.PREF_FAILED_TIME, 1)
        set(value) {
            with(sharedPref.edit()) {
                putInt(AiBeautifyConst.PREF_FAILED_TIME, value)
                apply()
            }
        }

    override var lipsBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_LIPS, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_LIPS, value)
                apply()
            }
        }

    /**
     * The free-use limits also default to 1 before any successful fetch overwrites them.
     */
    override var numberFreeDownOption: Int
        get() = sharedPref.getInt(AdsConst.PRE_NUMBER_DOWN_OPTION_FREE, 1)
        set(value) {
            with(sharedPref.edit()) {
                putInt(AdsConst.PRE_NUMBER_DOWN_OPTION_FREE, value)
                apply()
            }
        }

    override var numberFreeGenOption: Int
        get() = sharedPref.getInt(AdsConst.PRE_NUMBER_GEN_OPTION_FREE, 1)
        set(value) {
            with(sharedPref.edit()) {
                putInt(AdsConst.PRE_NUMBER_GEN_OPTION_FREE, value)
                apply()
            }
        }

    override var skinBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_SKIN, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_SKIN, value)
                apply()
            }
        }

    override var smileBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_SMILE, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_SMILE, value)
                apply()
            }
        }

    override var teethBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_TEETH, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_TEETH, value)
                apply()
            }
        }

    override var vlineBeautify: Boolean
        get() = sharedPref.getBoolean(AiBeautifyConst.PREF_BEAUTIFY_VLINE, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AiBeautifyConst.PREF_BEAUTIFY_VLINE, value)
                apply()
            }
        }

    /**
     * The reward flags default to true, so before the first successful fetch the ads config would
     * be told to load both reward ads.
     */
    override var isShowRewardGenOptionHigh: Boolean
        get() = sharedPref.getBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_GEN_HIGH, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_GEN_HIGH, value)
                apply()
            }
        }

    override var isShowRewardGenOptionNormal: Boolean
        get() = sharedPref.getBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_GEN_NORMAL, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_GEN_NORMAL, value)
                apply()
            }
        }

    override var isShowRewardOptionDownHigh: Boolean
        get() = sharedPref.getBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_HIGH, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_HIGH, value)
                apply()
            }
        }

    override var isShowRewardOptionDownNormal: Boolean
        get() = sharedPref.getBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_NORMAL, true)
        set(value) {
            with(sharedPref.edit()) {
                putBoolean(AdsConst.PRE_SHOW_REWARD_OPTION_DOWN_NORMAL, value)
                apply()
            }
        }
}
