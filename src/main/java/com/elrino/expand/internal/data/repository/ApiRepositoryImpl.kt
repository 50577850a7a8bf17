/*
 * Wraps ExpandRepository so that each call first sets the API key in AiServiceConfig. The key is
 * read from SharedPref; if it is empty, a remote config refetch is attempted and the key is read
 * again. The delegated call is made only once a key path succeeds; otherwise an error state is
 * returned.
 */
package com.elrino.expand.internal.data.repository

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.expand.utils.pref.SharedPref
import java.io.File

internal class ApiRepositoryImpl(
    private val expandRepository: ExpandRepository,
    private val remoteConfig: IRemoteConfigRepo,
    private val sharedPref: SharedPref
) : ApiRepository {
    private suspend fun <T> handleIfApikeyEmpty(
        call: suspend () -> ResponseState<T, Throwable>
    ): ResponseState<T, Throwable> {
        return if (sharedPref.apiKey.isNotEmpty()) {
            AiServiceConfig.apiKey = sharedPref.apiKey
            call()
        } else {
            val isSuccess = remoteConfig.reFetchRemote()
            if (isSuccess) {
                AiServiceConfig.apiKey = sharedPref.apiKey
                call()
            } else {
                // The wrapped call is skipped when the refetch fails; -101 is the error code
                // returned with the message.
                ResponseState.Error(Throwable("can't get api key"), -101)
            }
        }
    }

    override suspend fun genExpandAi(params: ExpandAiParams): ResponseState<File, Throwable> {
        return handleIfApikeyEmpty {
            expandRepository.genExpandAi(params)
        }
    }
}
