/*
 * Contract for body beautify generation: image path, seed and type go in; the result file or an
 * error comes out.
 */
package com.elrino.aigenerate.network.repository.bodybeautify

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface BodyBeautifyRepository {
    suspend fun genBodyBeautifyImageAi(pathImageOrigin: String, bodySeed: Int, type: String): ResponseState<File, Throwable>
}
