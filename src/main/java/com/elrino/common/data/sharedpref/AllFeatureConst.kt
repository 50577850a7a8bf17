/*
 * Holds the all-features reward string and a _high form derived from it.
 */
package com.elrino.common.data.sharedpref

object AllFeatureConst {
    const val PREF_SHOW_REWARD_ALL_FEATURES = "show_all_features_reward"
    const val PREF_SHOW_REWARD_ALL_FEATURES_HIGH = "${PREF_SHOW_REWARD_ALL_FEATURES}_high"
}
