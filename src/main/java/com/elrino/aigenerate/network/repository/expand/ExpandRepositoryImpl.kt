/*
 * Runs the expand request on the IO dispatcher through the same shared image handler as the other
 * repositories. The handler receives the file from params, a link-fetching lambda and an API
 * lambda, and the call is labelled "expand".
 */
package com.elrino.aigenerate.network.repository.expand

import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ExpandServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpandRepositoryImpl(
    private val expandService: ExpandServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : ExpandRepository {

    override suspend fun genExpandAi(params: ExpandAiParams): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file = params.file,
                getLink = { expandService.getLink() },
                callApi = { path ->
                    val response = expandService.genExpandImage(params.copy(file = path))
                    if (response.isSuccessful) {
                        // The URL is null when the body or its data is missing.
                        ResponseState.Success(response.body()?.data?.url)
                    } else {
                        // The error carries the response message and status code; for example, a
                        // 500 yields Error with code 500.
                        ResponseState.Error(Throwable(response.message()), response.code())
                    }
                },
                function = "expand",
            )
        }
}
