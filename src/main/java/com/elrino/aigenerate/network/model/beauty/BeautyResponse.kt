/*
 * Gson wrapper whose declared non-null data field carries the beauty result.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyResponse(
    @SerializedName("data")
    val data: BeautyResponseData,
)
