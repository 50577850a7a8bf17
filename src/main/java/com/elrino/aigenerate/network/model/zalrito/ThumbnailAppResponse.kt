/*
 * Gson model of one thumbnail entry; JSON keys _id and thumbnail_type map to id and thumbnailType.
 */
package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string.
 */
data class ThumbnailAppResponse(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("thumbnail")
    val thumbnail: String = "",
    @SerializedName("thumbnail_type")
    val thumbnailType: String = "",
)
