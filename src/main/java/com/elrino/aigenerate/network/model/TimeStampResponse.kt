/*
 * Gson model of a response whose data field holds a timestamp and defaults to null.
 */
package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TimeStampResponse(
    @SerializedName("data")
    val data: DataTimeStamp? = null
)
