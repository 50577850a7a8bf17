/*
 * Background removal call: the request names one uploaded file, and the answer's data may be
 * absent.
 */
package com.elrino.aigenerate.network.model.remove_background

import com.elrino.aigenerate.network.model.ResultData
import com.google.gson.annotations.SerializedName

data class RemoveBgRequest(@SerializedName("file") val file: String)

data class RemoveBgResponse(@SerializedName("data") val data: ResultData? = null)
