package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName as b
import androidx.annotation.Keep

/**
 * Text-to-image request; only the positive prompt is required, the others fall back to defaults.
 */
@Keep
data class TextToImageOptions(
    @b("positivePrompt")
    val positivePrompt: String,
    @b("styleId")
    val styleId: String? = null,
    @b("negativePrompt")
    val negativePrompt: String? = null,
    @b("width")
    val width: Int = DEFAULT_WIDTH,
    @b("height")
    val height: Int = DEFAULT_HEIGHT,
    @b("seed")
    val seed: Int? = DEFAULT_SEED
)

/**
 * Used for width and height when the caller passes nothing: 512 by 512.
 */
private const val DEFAULT_WIDTH = 512
private const val DEFAULT_HEIGHT = 512
private const val DEFAULT_SEED = 1
