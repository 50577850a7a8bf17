/*
 * Contract for clothes changing that exposes each step separately: get a presigned link, push the
 * image to that url, then generate. The prompt defaults to null.
 */
package com.elrino.aigenerate.network.repository.clothes

import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

interface ClothesRepository {
    suspend fun getPreSignedLink(): ResponseState<Link, Throwable>

    suspend fun pushImageToServer(url: String?, file: String?): ResponseState<String, Throwable>

    suspend fun genClothesChangingAi(
        file: String?,
        prompt: String? = null,
        style: String?,
        contentStyle: String?,
    ): ResponseState<File, Throwable>
}
