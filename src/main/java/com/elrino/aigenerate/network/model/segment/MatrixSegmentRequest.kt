package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName as b
import androidx.annotation.Keep

/**
 * One point of a segment mask, as integer x and y coordinates.
 */
@Keep
data class MatrixSegmentRequest(
    @b("x")
    val x: Int,
    @b("y")
    val y: Int,
)
