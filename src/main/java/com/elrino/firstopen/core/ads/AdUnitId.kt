/*
 * AdUnitId holds one, two or three native ad unit id strings ranked by priority. It is Parcelable
 * through @Parcelize, so it can be passed in a Bundle or Intent.
 */
package com.elrino.firstopen.core.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AdUnitId: Parcelable {
    @Parcelize
    data class AdUnitIdSingle(val adUnitId: String): AdUnitId
    @Parcelize
    data class AdUnitIdDouble(
        val adUnitIdHighPriority: String,
        val adUnitIdLowPriority: String,
    ): AdUnitId
    @Parcelize
    data class AdUnitIdTriple(
        val adUnitIdHighPriority: String,
        val adUnitIdMediumPriority: String,
        val adUnitIdLowPriority: String,
    ): AdUnitId
}
