/*
 * Gson wrapper whose data field holds the timestamp; it is null when the JSON has no data field.
 */
package com.elrino.beauty_full.utils.data.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal data class TimeStampResponse(
    @SerializedName("data")
    val data: DataTimeStamp? = null,
)
