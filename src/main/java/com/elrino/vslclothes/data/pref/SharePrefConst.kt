/*
 * Collects the key strings for the preference file that SharePref reads and writes. The constants
 * are internal, so only this module can use them. Each key must stay unique and unchanged, because
 * renaming one leaves the stored value unreachable and its getter falls back to the default.
 */
package com.elrino.vslclothes.data.pref

object SharePrefConst {
    /**
     * The stored string, not the constant's name, identifies the value on disk.
     */
    internal const val PREF_SHOW_REWARD_GEN_HAIR_NORMAL = "show_442_gen_o_reward"
    internal const val PREF_SHOW_REWARD_GEN_HAIR_HIGH = "show_442_gen_o_reward_high"
    internal const val PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL = "show_outfit_gen_o_reward"
    internal const val PREF_SHOW_REWARD_GEN_OUTFIT_HIGH = "show_outfit_gen_o_reward_high"
    internal const val PREF_IS_SHOW_PICKPHOTO = "is_show_pickphoto"
    internal const val PREF_NUMBER_GEN_HAIR_FREE = "hair_gen_free_times"
    internal const val PREF_NUMBER_GEN_OUTFIT_FREE = "outfit_gen_free_times"
    internal const val PREF_LANGUAGE_CODE = "language_code"
    internal const val PREF_SERVICE_API_KEY = "service_api_key"
    internal const val PREF_LAST_DAY = "last_day"
    internal const val PREF_COUNT_NUMBER_HAIR_GEN_FAILURE = "count_number_hair_gen_failure"
    internal const val PREF_COUNT_NUMBER_OUTFIT_GEN_FAILURE = "count_number_outfit_gen_failure"
    internal const val PREF_COUNT_NUMBER_GEN_HAIR_FREE = "count_number_gen_hair_free"
    internal const val PREF_COUNT_NUMBER_GEN_OUTFIT_FREE = "count_number_gen_outfit_free"
    internal const val PREF_NUMBER_GEN_FAILURE_TO_SHOW_DIALOG = "Failed_times"

}
