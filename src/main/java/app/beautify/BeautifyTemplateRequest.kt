/*
 * Gson request body. Gson skips null fields by default, so an unset makeupImage or style is left
 * out of the JSON.
 */
package app.beautify

import com.google.gson.annotations.SerializedName

data class BeautifyTemplateRequest(
    @SerializedName("file") val file: String,
    @SerializedName("makeupImage") val makeupImage: String? = null,
    @SerializedName("style") val style: String? = null,
)
