/*
 * Groups outfit-related string constants: a free-times name, a free-download count name, and
 * reward names that pair a base string with a _high form built from it. The _high forms are string
 * templates over const vals, so they are fixed at compile time and change whenever their base is
 * edited.
 */
package com.elrino.common.data.sharedpref

object OutfitAdConst {
    const val PRE_RESULT_GEN_FREE = "outfit_gen_free_times"

    const val PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL = "show_outfit_gen_o_reward"
    const val PREF_SHOW_REWARD_GEN_OUTFIT_HIGH = "${PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL}_high"

    const val PREF_SHOW_REWARD_GEN_HAIR_NORMAL = "show_442_gen_o_reward"
    const val PREF_SHOW_REWARD_GEN_HAIR_HIGH = "${PREF_SHOW_REWARD_GEN_HAIR_NORMAL}_high"

    const val PRE_SHOW_REWARD_POPUP_GEN_X = "show_811_reso_o_reward"
    const val PRE_SHOW_REWARD_POPUP_GEN_X_HIGH = "${PRE_SHOW_REWARD_POPUP_GEN_X}_high"

    const val PRE_SHOW_REWARD_DOWN_RESULT = "show_814_dow_o_reward"
    const val PRE_SHOW_REWARD_DOWN_RESULT_HIGH = "${PRE_SHOW_REWARD_DOWN_RESULT}_high"

    const val PRE_SHOW_REWARD_CHANGE_PHOTO = "show_817_chp_o_reward"
    const val PRE_SHOW_REWARD_CHANGE_PHOTO_HIGH = "${PRE_SHOW_REWARD_CHANGE_PHOTO}_high"

    const val PRE_SHOW_REWARD_DOWN_RESULT_POPUP_EXIT = "show_816_exit_o_reward"
    const val PRE_SHOW_REWARD_DOWN_RESULT_POPUP_EXIT_HIGH = "${PRE_SHOW_REWARD_DOWN_RESULT_POPUP_EXIT}_high"

    const val PRE_SHOW_REWARD_REMOVE_WATERMARK = "show_815_wtm_o_reward"
    const val PRE_SHOW_REWARD_REMOVE_WATERMARK_HIGH = "${PRE_SHOW_REWARD_REMOVE_WATERMARK}_high"

    /**
     * Holds the same text as PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL, so both names and both _high
     * forms yield equal strings, and editing one constant leaves the other as it is.
     */
    const val PRE_SHOW_REWARD_OUTFIT_GEN_RESULT = "show_outfit_gen_o_reward"
    const val PRE_SHOW_REWARD_OUTFIT_GEN_RESULT_HIGH = "${PRE_SHOW_REWARD_OUTFIT_GEN_RESULT}_high"

    const val PRE_COUNT_NUMBER_FREE_DOWN = "count_number_outfit_free_down"

}
