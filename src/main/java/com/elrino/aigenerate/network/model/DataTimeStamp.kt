package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming fields that the SerializedName annotations map by name.
 */
@Keep
data class DataTimeStamp(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("timestring")
    val timestring: String
)
