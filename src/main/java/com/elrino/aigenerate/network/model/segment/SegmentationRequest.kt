/*
 * Describes one segment: a class name, the bounding box edges xLeft, yTop, xRight and yBottom, and
 * a matrix list of MatrixSegmentRequest points, each under a JSON key matching its property name.
 */
package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SegmentationRequest(
    @SerializedName("className")
    val className: String,
    @SerializedName("xLeft")
    val xLeft: Int,
    @SerializedName("yTop")
    val yTop: Int,
    @SerializedName("xRight")
    val xRight: Int,
    @SerializedName("yBottom")
    val yBottom: Int,
    @SerializedName("matrix")
    val matrix: List<MatrixSegmentRequest>,
)
