/*
 * Object-removal result read from JSON: a nullable path and a url, both empty by default.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectData(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String = ""
)
