package prefs

import android.content.Context
import android.content.SharedPreferences

class AdFlagPrefs(context: Context) {
    val prefs: SharedPreferences

    init {
        val packageName = context.applicationContext.packageName
        // The file name is built from the package name, so every build variant with its own
        // package keeps separate flags.
        prefs = context.applicationContext.getSharedPreferences("${packageName}_beauty_full_pref", Context.MODE_PRIVATE)
    }

    fun getFailedTimes(): Int {
        // Defaults to 3 when no count has been stored yet.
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
     * These flags live only in memory and reset to false with each new instance.
     */
    var interstitialFlag: Boolean = false
    var rewardFlag: Boolean = false
    var styleABannerCached = false
    var styleABannerHighCached = false
    var allDownRewardCached = false
    var allDownRewardHighCached = false
}
