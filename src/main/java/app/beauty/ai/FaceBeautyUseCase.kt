/*
 * Runs a face-beauty request only once an API key is available. If the stored key is empty, remote
 * config is fetched, and a false result ends the call with an ErrorResult coded 999. The stored
 * key is then copied into the global ApiKeyHolder before the repository call.
 */
package app.beauty.ai

import android.net.Uri
import app.model.FaceBeautyInput
import app.network.ApiKeyHolder
import app.repository.BeautyViewModelModule
import app.repository.PhotoViewModelModule
import app.result.BaseResult
import app.result.ErrorResult
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository

class FaceBeautyUseCase(
    val sharedPrefRepo: PhotoViewModelModule,
    val remoteConfig: BeautyViewModelModule,
    val faceBeautyRepository: FaceBeautyRepository,
) {
    suspend operator fun invoke(input: FaceBeautyInput): BaseResult<Uri?, Throwable?> {
        if (sharedPrefRepo.getApiKey().isEmpty()) {
            if (!remoteConfig.fetchRemoteConfig()) {
                return ErrorResult(
                    Throwable("No api key"),
                    999
                )
            }
        }

        // The key is read again here rather than reused from the first check, so a key present
        // after the fetch is the one used.
        ApiKeyHolder.apiKey = sharedPrefRepo.getApiKey()

        return faceBeautyRepository.getFaceBeautyAi(input = input)
    }
}
