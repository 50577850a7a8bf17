/*
 * Maps the url and path JSON keys. Gson sets url by reflection even though it is private.
 */
package app.texttoimage

import com.google.gson.annotations.SerializedName

data class TextToImageData(
    @SerializedName("url")
    private var url: String? = null,

    @SerializedName("path")
    var path: String? = null
)
