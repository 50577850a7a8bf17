/*
 * Gson fills this with a style's positive and negative prompt text and style string, read from the
 * nested config object.
 */
package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

data class StyleConfigResponse(
    @SerializedName("negativePrompt")
    val negativePrompt: String = "",
    @SerializedName("positivePrompt")
    val positivePrompt: String = "",
    @SerializedName("style")
    val style: String = ""
)
