/*
 * Gson model for a text-to-image result, where both url and path may be null.
 */
package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName

data class TextToImageData(
    @SerializedName("url") val url: String?,
    @SerializedName("path") val path: String?
)
