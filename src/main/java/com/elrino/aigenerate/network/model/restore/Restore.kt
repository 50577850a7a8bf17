/*
 * Restore call: the request names one uploaded file, and the answer's data may be absent.
 */
package com.elrino.aigenerate.network.model.restore

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

data class RestoreRequest(@SerializedName("file") val file: String)

data class RestoreResponse(@SerializedName("data") val data: ResultData? = null)
