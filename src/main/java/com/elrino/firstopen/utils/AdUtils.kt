package com.elrino.firstopen.utils

import com.elrino.firstopen.core.ads.AdUnitId

object AdUtils {

    /**
     * One id gives a single unit, two a high/low pair, three a high/medium/low triple, in the order
     * given.
     */
    fun createAdUnitId(vararg ids: String): AdUnitId = when (ids.size) {
        1 -> AdUnitId.AdUnitIdSingle(ids[0])
        2 -> AdUnitId.AdUnitIdDouble(ids[0], ids[1])
        3 -> AdUnitId.AdUnitIdTriple(ids[0], ids[1], ids[2])
        else -> throw IllegalArgumentException("1 to 3 ad unit ids expected, got ${ids.size}")
    }
}
