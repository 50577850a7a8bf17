/*
 * Gson model that holds one string, serialized under the JSON key file.
 */
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName

data class SegmentRequest(
    @SerializedName("file")
    val file: String
)
