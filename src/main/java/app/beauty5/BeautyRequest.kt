/*
 * Gson request body for a retouch call: only file is required, while each adjustment field is
 * nullable and may be left unset.
 */
package app.beauty5

import com.google.gson.annotations.SerializedName

data class BeautyRequest(
    @SerializedName("file")
    val file: String,
    @SerializedName("eyes")
    val eyes: Int?,
    @SerializedName("vLine")
    val vLine: Int?,
    @SerializedName("smile")
    val smile: Int?,
    @SerializedName("lipsColor")
    val lipsColor: String?,
    @SerializedName("teethWhitening")
    val teethWhitening: Boolean?,
    @SerializedName("smooth")
    val smooth: Boolean?,
    @SerializedName("denoise")
    val denoise: Boolean?
)
