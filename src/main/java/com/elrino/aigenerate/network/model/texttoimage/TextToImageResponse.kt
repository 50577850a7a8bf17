package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName as b
import androidx.annotation.Keep

/**
 * Every field is nullable, so status, message and data may each be absent.
 */
@Keep
class TextToImageResponse(
    @b("status")
    val statusCode: String?,
    @b("message")
    val message: String?,
    @b("data")
    val data: TextToImageData?
)
