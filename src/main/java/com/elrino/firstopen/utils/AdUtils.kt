package com.elrino.firstopen.utils

import com.elrino.firstopen.core.ads.AdUnitId

object AdUtils {

    /**
     * One id gives a single unit, two a high/low pair, three a high/medium/low triple, in the order
     * given.
     */
    fun createAdUnitId(vararg adUnitIds: String): AdUnitId = when (adUnitIds.size) {
        // Order matters, with the first id as the highest priority. No ids, or more than three,
        // throw IllegalArgumentException.
        1 -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
        2 -> AdUnitId.AdUnitIdDouble(adUnitIds[0], adUnitIds[1])
        3 -> AdUnitId.AdUnitIdTriple(adUnitIds[0], adUnitIds[1], adUnitIds[2])
        else -> throw IllegalArgumentException("1 to 3 ad unit ids expected, got ${adUnitIds.size}")
    }
}
