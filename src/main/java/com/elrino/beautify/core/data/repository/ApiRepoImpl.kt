/*
 * Runs a face-beauty AI request and turns its response state into a Kotlin Result. With no stored
 * API key and a failed remote fetch, it uses the V2 repository. Otherwise it copies the stored key
 * into the shared AI service config and calls the primary repository.
 */
package com.elrino.beautify.core.data.repository

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.beautify.core.domain.repository.ApiRepo
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import timber.log.Timber

class ApiRepoImpl(
    private val sharedPrefRepo: SharedPrefRepo,
    private val remoteConfig: RemoteConfigRepo,
    private val aiRepository: FaceBeautyRepository,
    private val aiRepositoryV2: FaceBeautyRepositoryV2
) : ApiRepo {

    override suspend fun generateBeautyAi(
        params: FaceBeautyParams
    ): Result<String> {
        // fetchRemote() runs only when the stored key is empty, since && short-circuits; a true
        // result still takes the primary branch.
        val response = if (sharedPrefRepo.apikey == "" && !remoteConfig.fetchRemote()) {
            aiRepositoryV2.getFaceBeautyAi(params)
        } else {
            AiServiceConfig.apiKey = sharedPrefRepo.apikey
            aiRepository.getFaceBeautyAi(params)
        }

        return when (response) {
            is ResponseState.Success -> {
                // A success without a path is still reported as a failure below.
                val resultPath = response.data?.path
                if (resultPath != null) {
                    Result.success(resultPath)
                } else {
                    Result.failure(IllegalStateException("No image path returned"))
                }
            }

            is ResponseState.Error<Throwable> -> {
                Timber.e("generateBeautyAi: ${response.exception} ${response.code}")
                // A missing response code becomes -1 and a missing exception message becomes "No
                // message".
                Result.failure(
                    ServerException(
                        code = response.code ?: -1,
                        message = response.exception.message ?: "No message"
                    )
                )
            }
        }
    }
}
