/*
 * Restores an image through the shared image handler, passing the source path, this service's link
 * getter, a request step posting RestoreRequest and the tag "restore", all on the IO dispatcher.
 */
package com.elrino.aigenerate.network.repository.restore

import com.elrino.aigenerate.network.model.restore.RestoreRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RestoreServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RestoreRepositoryImpl(
    private val restoreService: RestoreServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : RestoreRepository {

    override suspend fun genRestoreImageAi(file: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file,
                { restoreService.getLink() },
                { path ->
                    val response = restoreService.genRestoreImage(RestoreRequest(path))
                    // A 2xx reply yields the body's data url, null if body or data is absent;
                    // other statuses become Error with message and code.
                    if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "restore",
            )
        }
}
