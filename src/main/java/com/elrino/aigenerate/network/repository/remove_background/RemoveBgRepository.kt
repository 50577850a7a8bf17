/*
 * Removes the background of the image at a path, yielding a non-null File.
 */
package com.elrino.aigenerate.network.repository.remove_background

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface RemoveBgRepository {
    suspend fun genRemoveBgAi(file: String): ResponseState<File, Throwable>
}
