/*
 * Enhances the image at a path; the result File may be null.
 */
package com.elrino.aigenerate.network.repository.enhance

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface EnhanceRepository {
    suspend fun genEnhanceImageAi(file: String): ResponseState<File?, Throwable?>
}
