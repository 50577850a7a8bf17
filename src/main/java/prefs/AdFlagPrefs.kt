/*
 * Wraps one private SharedPreferences file named from the app's package for ad and daily-quota
 * flags. resetDailyCounters zeroes three counters when the stored day differs from today, the
 * read-only properties read their flags from the file on each access, and the plain var fields are
 * kept only in memory on this instance.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class AdFlagPrefs(context: Context) {
    val prefs: SharedPreferences

    init {
        val packageName = context.applicationContext.packageName
        // Using the application context keeps the prefs independent of whichever activity created
        // this object.
        prefs = context.applicationContext.getSharedPreferences("${packageName}_beauty_full_pref", Context.MODE_PRIVATE)
    }

    /** Starts the day's free uses of the hub download, art premium and remove background over once a day. */
    fun resetDailyCounters() {
        val cal = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added and the third month is stored as 3.
        val today = "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
        // The stored value defaults to an empty string, which never equals a built date, so the
        // first call always resets.
        if (prefs.getString("pref_last_day", "") != today) {
            // The new day and the three zeroed counters go in one edit, and apply writes them
            // asynchronously.
            prefs.edit().putString("pref_last_day", today).putInt("count_all_feature_down_free", 0)
                .putInt("count_gen_art_premium", 0).putInt("count_gen_removebg", 0).apply()
        }
    }

    fun getFailedTimes(): Int {
        // Returns 3 when no value has been stored.
        return prefs.getInt("failed_times", 3)
    }

    val isStyleABannerShown: Boolean
        get() = prefs.getBoolean("show_style_a_banner", true)

    val isStyleABannerHighShown: Boolean
        get() = prefs.getBoolean("show_style_a_banner_high", true)

    val isAllDownRewardShown: Boolean
        get() = prefs.getBoolean("show_all_down_o_reward", true)

    val isAllDownRewardHighShown: Boolean
        get() = prefs.getBoolean("show_all_down_o_reward_high", true)

    /**
     * These fields are not saved to the prefs and start false on every new instance.
     */
    var interstitialFlag: Boolean = false
    var rewardFlag: Boolean = false
    var styleABannerCached = false
    var styleABannerHighCached = false
    var allDownRewardCached = false
    var allDownRewardHighCached = false
}
