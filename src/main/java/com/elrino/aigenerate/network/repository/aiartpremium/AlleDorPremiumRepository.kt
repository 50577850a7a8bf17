package com.elrino.aigenerate.network.repository.aiartpremium

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * Failures come back as a ResponseState holding a Throwable, not as a thrown exception.
 */
interface AlleDorPremiumRepository {
    /** Premium art of the image at pathImageOrigin in the style named styleName. */
    suspend fun genArtAiPremium(pathImageOrigin: String, prompt: String, styleName: String): ResponseState<File, Throwable>
}
