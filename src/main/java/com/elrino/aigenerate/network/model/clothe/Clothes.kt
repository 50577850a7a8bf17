/*
 * Body and answer of the clothes changing call: every request field is nullable, and the answer's
 * data holds the result path and url.
 */
package com.elrino.aigenerate.network.model.clothe

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

data class ClothesRequest(
    @SerializedName("file") val file: String?,
    @SerializedName("prompt") val prompt: String?,
    @SerializedName("style") val style: String?,
    @SerializedName("contentStyle") val contentStyle: String?,
)

data class ClothesChangingResponse(@SerializedName("data") val data: ResultData? = null)
