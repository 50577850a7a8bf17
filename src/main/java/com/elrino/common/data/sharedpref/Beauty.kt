/*
 * Holds two beauty reward base strings, each paired with a _high form made by appending "_high" to
 * it.
 */
package com.elrino.common.data.sharedpref

object Beauty {

    const val PRE_SHOW_REWARD_BEAUTY_GEN_NORMAL = "show_reward_beauty_gen"
    /**
     * Resolves to "show_reward_beauty_gen_high", and follows any edit to its base.
     */
    const val PRE_SHOW_REWARD_BEAUTY_GEN_HIGH = "${PRE_SHOW_REWARD_BEAUTY_GEN_NORMAL}_high"

    const val PRE_SHOW_REWARD_BEAUTY_DOWN_NORMAL = "show_reward_beauty_down"
    const val PRE_SHOW_REWARD_BEAUTY_DOWN_HIGH = "${PRE_SHOW_REWARD_BEAUTY_DOWN_NORMAL}_high"

}
