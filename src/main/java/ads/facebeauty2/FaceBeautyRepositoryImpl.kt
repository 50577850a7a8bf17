/*
 * Runs the face beauty request on the IO dispatcher with an empty prompt, passing itself so the
 * continuation can reach its API client.
 */
package ads.facebeauty2

import app.zalrito.ArtResult
import app.media.api.FaceBeautyInput
import app.network.api.BeautyApi
import app.network.handler.ApiHandler
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaceBeautyRepositoryImpl constructor(
    val faceBeautyServiceAi: BeautyApi,
    private val handlerApiWithImageRepo: ApiHandler
) : FaceBeautyRepository {

    override suspend fun getFaceBeautyAi(input: FaceBeautyInput): ArtResult {
        return withContext(Dispatchers.IO) {

            // Exceptions thrown by the continuation, such as a failed HTTP status, propagate to
            // the caller of getFaceBeautyAi.
            return@withContext FaceBeautyPromptContinuation(this@FaceBeautyRepositoryImpl, input).invoke("")

        }
    }
}
