/*
 * Gates face-beauty calls on an API key. With no stored key and a failed remote fetch, it returns
 * an error state with code 999 without making the request. Otherwise it copies the stored key into
 * the shared AI service config and delegates to the wrapped repository.
 */
package com.elrino.beautify.core.data.repository

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import java.io.File

class FaceBeautifyImpl(
    private val sharedPrefRepo: SharedPrefRepo,
    private val remoteConfig: RemoteConfigRepo,
    private val faceBeautyRepository: FaceBeautyRepository
) : FaceBeautyRepositoryV2 {
    override suspend fun getFaceBeautyAi(faceBeautyAiParams: FaceBeautyParams): ResponseState<File?, Throwable> {
        if (sharedPrefRepo.apikey == "" && !remoteConfig.fetchRemote()) {
            return ResponseState.Error(
                exception = Throwable("No api key"), code = 999
            )
        }
        AiServiceConfig.apiKey = sharedPrefRepo.apikey
        return faceBeautyRepository.getFaceBeautyAi(faceBeautyAiParams)
    }

}
