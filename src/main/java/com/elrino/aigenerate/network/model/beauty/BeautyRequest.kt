/*
 * Gson-mapped request body for a beauty edit: one required file string plus optional adjustment
 * settings.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

/**
 * Every setting except file defaults to null, so callers name only the adjustments they want to
 * send.
 */
data class BeautyRequest(
    @SerializedName("file")
    val file: String,
    @SerializedName("eyes")
    val eyes: Int? = null,
    @SerializedName("vLine")
    val vLine: Int? = null,
    @SerializedName("smile")
    val smile: Int? = null,
    @SerializedName("lipsColor")
    val lipsColor: String? = null,
    @SerializedName("teethWhitening")
    val teethWhitening: Boolean? = null,
    @SerializedName("smooth")
    val smooth: Boolean? = null,
    @SerializedName("denoise")
    val denoise: Boolean? = null,

    )
