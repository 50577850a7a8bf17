/*
 * Request body for the out-painting call, written by Gson under the listed keys; only file is
 * required.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * Without an explicit seed, each new instance draws one from 1 to 99999, and copy() keeps it
 * unless overridden; all four side scales default to 0.2.
 */
data class ExpandAiParams(
    @SerializedName("file")
    val file: String,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("negativePrompt")
    val negativePrompt: String? = null,
    @SerializedName("leftScale")
    val leftScale: Float = 0.2f,
    @SerializedName("rightScale")
    val rightScale: Float = 0.2f,
    @SerializedName("upScale")
    val upScale: Float = 0.2f,
    @SerializedName("downScale")
    val downScale: Float = 0.2f,
    @SerializedName("maxSize")
    val maxSize: Int = 880,
    @SerializedName("guidanceScale")
    val guidanceScale: Int = 7,
    @SerializedName("numInferenceSteps")
    val numInferenceSteps: Int = 20,
    @SerializedName("seed")
    val seed: Int = Random.nextInt(1, 100000),
    @SerializedName("acceptNSFW")
    val acceptNSFW: Boolean = false,
    @SerializedName("aiFamily")
    val aiFamily: String = "out-painting",
)
