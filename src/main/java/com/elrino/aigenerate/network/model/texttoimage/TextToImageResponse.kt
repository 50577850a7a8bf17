/*
 * A text-to-image reply whose status, message and data may each be null; statusCode is read from
 * JSON key status.
 */
package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class TextToImageResponse(
    @SerializedName("status")
    val statusCode: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: TextToImageData?
)
