package com.elrino.aigenerate.network.repository.fitting

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * The File inside a Success may be null; callers check it before use.
 */
interface FittingRepository {
    /** Uploads the person, then the cloth, and returns the downloaded try-on image. */
    suspend fun fittingImage(inputImagePath: String, clotheImagePath: String, clotheType: String): ResponseState<File?, Throwable>
}
