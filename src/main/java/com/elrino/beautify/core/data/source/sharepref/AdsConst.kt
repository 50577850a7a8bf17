/*
 * Holds preference keys for reward-ad flags, daily counters, free-use limits and the last-day
 * marker. RemoteConfigRepoImpl also reads the four flag keys and both free-limit keys as Remote
 * Config parameter names, so renaming one changes both.
 */
package com.elrino.beautify.core.data.source.sharepref

internal object AdsConst {
    const val PRE_SHOW_REWARD_OPTION_GEN_HIGH = "show_beautify_gen_o_reward_high"
    const val PRE_SHOW_REWARD_OPTION_GEN_NORMAL = "show_beautify_gen_o_reward"

    const val PRE_COUNT_ALL_FEATURE_DOWN_SUCCESS = "count_all_downloads_success"

    const val PRE_SHOW_REWARD_OPTION_DOWN_HIGH = "show_option_down_o_reward_high"
    const val PRE_SHOW_REWARD_OPTION_DOWN_NORMAL = "show_option_down_o_reward"
    const val PRE_COUNT_OPTION_DOWN_SUCCESS = "count_option_downloads_success"
    const val PRE_NUMBER_DOWN_OPTION_FREE = "beauty_down_free_times"

    const val PRE_COUNT_GEN_OPTION_FREE = "count_beautify_gen_free_times"
    const val PRE_NUMBER_GEN_OPTION_FREE = "beautify_gen_free_times"

    /**
     * This key is read and written as a String through SharedPref.checkLastDay.
     */
    const val PREF_LAST_DAY = "last_day"
}
