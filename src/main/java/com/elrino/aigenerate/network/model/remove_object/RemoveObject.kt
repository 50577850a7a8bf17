package com.elrino.aigenerate.network.model.remove_object

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

/** file and mask are the uploaded names of the image and of its mask (white = remove). */
data class RemoveObjectRequest(
    @SerializedName("file") val file: String,
    @SerializedName("mask") val mask: String,
)

/**
 * data is null when the answer has none. Read the result URL through it.
 */
data class RemoveObjectResponse(@SerializedName("data") val data: ResultData? = null)
