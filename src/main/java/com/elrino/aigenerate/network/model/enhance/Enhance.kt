/*
 * Enhance call: the request names one uploaded file, and the answer's data may be absent.
 */
package com.elrino.aigenerate.network.model.enhance

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

data class EnhanceRequest(@SerializedName("file") val file: String)

data class EnhanceResponse(@SerializedName("data") val data: ResultData? = null)
