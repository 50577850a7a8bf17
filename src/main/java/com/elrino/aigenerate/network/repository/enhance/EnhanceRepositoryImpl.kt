/*
 * Runs the enhance request on the IO dispatcher. It hands the shared image handler the caller's
 * file path, a lambda that fetches a link from the enhance service, and a lambda that posts the
 * handler-supplied path to the service. It labels the call "enhance" and returns the handler's
 * ResponseState<File, Throwable>.
 */
package com.elrino.aigenerate.network.repository.enhance

import com.elrino.aigenerate.network.model.enhance.EnhanceRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.EnhanceServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnhanceRepositoryImpl(
    private val enhanceServiceAI: EnhanceServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : EnhanceRepository {

    override suspend fun genEnhanceImageAi(file: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file = file,
                getLink = { enhanceServiceAI.getLink() },
                callApi = { path ->
                    val response = enhanceServiceAI.genEnhanceImage(EnhanceRequest(path))
                    if (response.isSuccessful) {
                        // The URL is null when the response has no body or no data.
                        ResponseState.Success(response.body()?.data?.url)
                    } else {
                        // Failures keep the HTTP status alongside its message; for example, a 404
                        // yields Error with code 404.
                        ResponseState.Error(Throwable(response.message()), response.code())
                    }
                },
                function = "enhance",
            )
        }
}
