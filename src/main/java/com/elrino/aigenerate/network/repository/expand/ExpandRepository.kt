/*
 * Expands an image as ExpandAiParams describe, returning the result File or a Throwable error.
 */
package com.elrino.aigenerate.network.repository.expand

import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface ExpandRepository {
    suspend fun genExpandAi(params: ExpandAiParams): ResponseState<File, Throwable>
}
