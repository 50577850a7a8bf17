package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName as b

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming fields that the b annotations map by name.
 */
@Keep
data class DataTimeStamp(
    @b("timestamp")
    val timestamp: Long,
    @b("timestring")
    val timestring: String
)
