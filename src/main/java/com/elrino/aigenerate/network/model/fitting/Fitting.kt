/*
 * Virtual fitting call: unlike the other tools, it takes two image urls, one of the person and one
 * of the cloth, plus an option string.
 */
package com.elrino.aigenerate.network.model.fitting

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

data class FittingRequest(
    @SerializedName("personImageUrl") val personImageUrl: String,
    @SerializedName("clothImageUrl") val clothImageUrl: String,
    @SerializedName("option") val option: String,
)

data class FittingResponse(@SerializedName("data") val data: ResultData? = null)
