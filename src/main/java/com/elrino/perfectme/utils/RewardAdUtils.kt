package com.elrino.perfectme.utils

/** The app's loaded reward ads, kept by the pair of ad units (high floor, normal) they were loaded for. */
class RewardAdUtils {
    /**
     * Values are untyped, so readers cast them to the ad type they stored.
     */
    val storageAdsReward = HashMap<String, Any?>()

    /**
     * ("a", "b") gives "a|b"; both ids must be passed in the same order when storing and reading.
     */
    fun getKeyRewardById(idHigh: String, idNormal: String): String = "$idHigh|$idNormal"
}
