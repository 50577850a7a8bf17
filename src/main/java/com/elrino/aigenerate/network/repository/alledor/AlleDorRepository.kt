/*
 * Contract for art generation from an image and a style id, answering with the result file or an
 * error.
 */
package com.elrino.aigenerate.network.repository.alledor

import com.elrino.aigenerate.network.model.AlleDorParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface AlleDorRepository {
    suspend fun genArtAi(params: AlleDorParams): ResponseState<File, Throwable>
}
