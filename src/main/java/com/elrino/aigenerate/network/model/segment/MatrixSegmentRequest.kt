/*
 * Holds one x, y mask point; Gson maps it to JSON keys x and y.
 */
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MatrixSegmentRequest(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int,
)
