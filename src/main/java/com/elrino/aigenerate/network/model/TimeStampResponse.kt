package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName as b

import androidx.annotation.Keep

/**
 * data stays null when the response omits it, so callers must check it.
 */
@Keep
data class TimeStampResponse(
    @b("data")
    val data: DataTimeStamp? = null
)
