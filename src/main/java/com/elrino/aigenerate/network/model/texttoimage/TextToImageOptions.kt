/*
 * Holds a text-to-image prompt with an optional style and negative prompt; width and height
 * default to 512 and seed to 1 when not passed.
 */
package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TextToImageOptions(
    @SerializedName("positivePrompt")
    val positivePrompt: String,
    @SerializedName("styleId")
    val styleId: String? = null,
    @SerializedName("negativePrompt")
    val negativePrompt: String? = null,
    @SerializedName("width")
    val width: Int = DEFAULT_WIDTH,
    @SerializedName("height")
    val height: Int = DEFAULT_HEIGHT,
    @SerializedName("seed")
    val seed: Int? = DEFAULT_SEED
)

/**
 * These defaults are private to this file, so callers change them only through constructor
 * arguments.
 */
private const val DEFAULT_WIDTH = 512
private const val DEFAULT_HEIGHT = 512
private const val DEFAULT_SEED = 1
