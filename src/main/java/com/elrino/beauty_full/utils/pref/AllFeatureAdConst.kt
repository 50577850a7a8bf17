package com.elrino.beauty_full.utils.pref

object AllFeatureAdConst {
    /*Using for check times show ad */
    internal const val PRE_COUNT_DOWN_ALL_FEATURE = "count_all_feature_down_free"
    /**
     * The same key is read from Firebase Remote Config, so renaming it breaks the remote value as
     * well as the stored one.
     */
    internal const val PRE_TIMES_FREE_DOWN_ALL_FEATURE = "beauty_down_free_times"
    internal const val PREF_LAST_DAY = "pref_last_day"

    /*Using for check show ad O reward*/
    internal const val PRE_SHOW_REWARD_ALL_FEATURE_HIGH = "show_all_down_o_reward_high"
    /**
     * Also used as a Remote Config key; both this and the high key default to true locally.
     */
    internal const val PRE_SHOW_REWARD_ALL_FEATURE_NORMAL = "show_all_down_o_reward"
}
