package app.beauty5

import json.JsonKey

/**
 * Only file is required; a null option is sent as null rather than defaulted here.
 */
data class BeautyRequest(
    @JsonKey("file")
    val file: String,
    @JsonKey("eyes")
    val eyes: Int?,
    @JsonKey("vLine")
    val vLine: Int?,
    @JsonKey("smile")
    val smile: Int?,
    @JsonKey("lipsColor")
    val lipsColor: String?,
    @JsonKey("teethWhitening")
    val teethWhitening: Boolean?,
    @JsonKey("smooth")
    val smooth: Boolean?,
    @JsonKey("denoise")
    val denoise: Boolean?
)
