package com.elrino.aigenerate.network.model

import Zi.b

import androidx.annotation.Keep

/**
 * data stays null when the response omits it, so callers must check it.
 */
@Keep
data class TimeStampResponse(
    @b("data")
    val data: DataTimeStamp? = null
)
