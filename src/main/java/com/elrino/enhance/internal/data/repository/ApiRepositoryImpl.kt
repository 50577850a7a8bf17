/*
 * Delegates the enhance request to an EnhanceRepository, but first makes sure AiServiceConfig
 * holds an API key. The key comes from SharedPref, or from a remote-config refetch when the stored
 * key is empty.
 */
package com.elrino.enhance.internal.data.repository

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.enhance.utils.pref.SharedPref
import java.io.File

class ApiRepositoryImpl(
    private val enhanceRepository: EnhanceRepository,
    private val remoteConfig: IRemoteConfigRepo,
    private val sharedPref: SharedPref
) : ApiRepository {

    /**
     * A stored key is copied straight into AiServiceConfig. With an empty key, a successful
     * refetch re-reads sharedPref. A failed refetch skips the call and returns Error with code
     * -101.
     */
    private suspend fun <T> handleIfApikeyEmpty(call: suspend () -> ResponseState<T?, Throwable?>): ResponseState<T?, Throwable?> {
        if (sharedPref.apiKey.isNotEmpty()) {
            AiServiceConfig.apiKey = sharedPref.apiKey
        } else {
            val isSuccess = remoteConfig.reFetchRemote()
            if (isSuccess) {
                AiServiceConfig.apiKey = sharedPref.apiKey
            } else {
                return ResponseState.Error(Throwable("can't get api key"), -101)
            }
        }

       return call.invoke()
    }

    override suspend fun genEnhanceImageAi(pathImageOrigin: String): ResponseState<File?, Throwable?> {
        return handleIfApikeyEmpty {
            enhanceRepository.genEnhanceImageAi(pathImageOrigin)
        }
    }
}
