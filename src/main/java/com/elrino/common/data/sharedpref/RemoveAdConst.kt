/*
 * Holds one remove-object reward string and a _high form appended to it.
 */
package com.elrino.common.data.sharedpref

object RemoveAdConst {
    const val PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL = "show_remove_gen_o_reward"
    const val PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH = "${PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL}_high"
}
