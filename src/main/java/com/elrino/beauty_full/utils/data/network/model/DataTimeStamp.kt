/*
 * Holds a server timestamp as both a number and a string, which Gson fills from the timestamp and
 * timestring fields.
 */
package com.elrino.beauty_full.utils.data.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal data class DataTimeStamp(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("timestring")
    val timestring: String
)
