package com.elrino.beauty_full.utils.data.network.model

import Zi.b
import androidx.annotation.Keep

/**
 * Kept so minification does not rename the fields the serializer fills by name.
 */
@Keep
internal data class DataTimeStamp(
    @b("timestamp")
    val timestamp: Long,
    @b("timestring")
    val timestring: String
)
