/*
 * Result payload with a path and a URL, both defaulting to empty strings.
 */
package app.beauty5

import com.google.gson.annotations.SerializedName

data class BeautyResponseData(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url")
    val url: String = ""
)
