package com.elrino.aigenerate.network.repository.texttoimage

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions

/**
 * Returns a plain path string, not a ResponseState, so no error code is kept.
 */
interface TextToImageGeneratorRepository {
    /** Local path of the generated image, or null on any failure. */
    suspend fun generateImageFromText(options: TextToImageOptions): String?
}
