package app.texttoimage

import com.google.gson.annotations.SerializedName as b

/**
 * Both fields are nullable and default to null, so an absent key leaves them unset.
 */
data class TextToImageData(
    @b("url")
    private var url: String? = null,

    @b("path")
    var path: String? = null
)
