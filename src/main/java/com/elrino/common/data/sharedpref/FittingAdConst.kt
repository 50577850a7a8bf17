/*
 * Holds one fitting reward string and a _high form derived from it.
 */
package com.elrino.common.data.sharedpref

object FittingAdConst {
    const val PRE_SHOW_REWARD_FITTING_GEN_RESULT = "show_gen_fitting_o_reward"
    const val PRE_SHOW_REWARD_FITTING_GEN_RESULT_HIGH = "${PRE_SHOW_REWARD_FITTING_GEN_RESULT}_high"
}
