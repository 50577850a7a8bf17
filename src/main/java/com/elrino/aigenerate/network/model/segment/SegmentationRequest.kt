package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName as b
import androidx.annotation.Keep

/**
 * One detected class with its bounding box edges and the mask points inside it.
 */
@Keep
data class SegmentationRequest(
    @b("className")
    val className: String,
    @b("xLeft")
    val xLeft: Int,
    @b("yTop")
    val yTop: Int,
    @b("xRight")
    val xRight: Int,
    @b("yBottom")
    val yBottom: Int,
    @b("matrix")
    val matrix: List<MatrixSegmentRequest>,
)
