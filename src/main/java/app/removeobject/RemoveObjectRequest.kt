/*
 * Request body that pairs the source file with its mask, both required strings.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectRequest(
    @SerializedName("file") val file: String,
    @SerializedName("mask") val mask: String
)
