/*
 * Preference keys that SharedPref uses for the expand generation counters, the free-times count
 * and the reward-display flags.
 */
package com.elrino.expand.utils.pref

object ExpandAdConst {
    internal const val PRE_TIMES_FREE_GEN_EXPAND = "expand_gen_free_times"

    internal const val PRE_COUNT_GEN_EXPAND = "count_expand_gen"
    internal const val PRE_SHOW_REWARD_EXPAND_HIGH = "show_422_gen_o_reward_high"
    internal const val PRE_SHOW_REWARD_EXPAND_NORMAL = "show_422_gen_o_reward"
    internal const val PRE_COUNT_GEN_FAILED = "count_gen_failed"
}
