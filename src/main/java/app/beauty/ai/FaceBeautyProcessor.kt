/*
 * Sends a face-beauty request through one of two repositories and turns the outcome into a Kotlin
 * Result that holds the returned image path. The V2 repository is used only when the stored apiKey
 * is empty and fetchRemoteConfig returns false. Every other branch first copies the stored key
 * into ApiKeyHolder and then calls the first repository.
 */
package app.beauty.ai

import B8.CommonModule
import B8.BeautyViewModelModule
import B8.PhotoViewModelModule
import Gm.LoggerHolder
import Kh.ApiKeyHolder
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import X6.ArtResult
import X6.ErrorResult
import s6.FaceBeautyInput

class FaceBeautyProcessor(
    private val sharedPrefRepo: PhotoViewModelModule,
    private val remoteConfig: BeautyViewModelModule,
    private val aiRepository: FaceBeautyRepository,
    private val aiRepositoryV2: FaceBeautyRepositoryV2
): CommonModule {
    suspend fun fetchFaceBeauty(
        params: FaceBeautyInput
    ): Result<String> {
        val result = if(sharedPrefRepo.apiKey == ""){
            if (!remoteConfig.fetchRemoteConfig()){
                aiRepositoryV2.getFaceBeautyAi(params)
            }else{
                ApiKeyHolder.apiKey = sharedPrefRepo.apiKey
                aiRepository.getFaceBeautyAi(params)
            }
        }else{
            ApiKeyHolder.apiKey = sharedPrefRepo.apiKey
            aiRepository.getFaceBeautyAi(params)
        }

        // An ArtResult with no data or no path becomes a failure. An ErrorResult is logged and
        // wrapped in ApiErrorException together with its code.
        return when (result) {
            is ArtResult -> Result.success(result.data?.path ?: return Result.failure(IllegalStateException("No image path returned")))
            is ErrorResult -> {
                LoggerHolder.logger.error(result.exception.toString())
                Result.failure(ApiErrorException(result.code, result.exception.message ?: "No message"))
            }
        }
    }
}
