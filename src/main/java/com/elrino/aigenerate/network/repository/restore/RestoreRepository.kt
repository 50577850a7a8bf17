/*
 * Restores the image at a path, yielding a non-null File result.
 */
package com.elrino.aigenerate.network.repository.restore

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface RestoreRepository {
    suspend fun genRestoreImageAi(file: String): ResponseState<File, Throwable>
}
