/*
 * Removes an image's background through the shared image handler, giving it the source path, this
 * service's link getter, a request step and the tag "remove_background"; everything runs on the IO
 * dispatcher.
 */
package com.elrino.aigenerate.network.repository.remove_background

import com.elrino.aigenerate.network.model.remove_background.RemoveBgRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RemoveBgServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveBgRepositoryImpl(
    private val removeBgService: RemoveBgServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : RemoveBgRepository {

    override suspend fun genRemoveBgAi(file: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file,
                { removeBgService.getLink() },
                { path ->
                    val response = removeBgService.genRemoveBgImage(RemoveBgRequest(path))
                    // A 2xx reply yields its data url, null when body or data is missing; other
                    // statuses become Error with the HTTP message and status code.
                    if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "remove_background",
            )
        }
}
