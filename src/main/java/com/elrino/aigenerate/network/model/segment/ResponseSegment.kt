/*
 * Wraps the list of segments sent under JSON key data, empty when constructed without one.
 */
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ResponseSegment(
    @SerializedName("data")
    val data: List<SegmentationRequest> = emptyList()
)
