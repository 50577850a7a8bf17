/*
 * Builds a beauty request from the stored input fields plus a caller-given prompt, sends it
 * through the repository's API client, and wraps the returned url in an ArtResult.
 */
package ads.facebeauty2

import app.zalrito.ArtResult
import app.media.api.FaceBeautyInput
import app.beauty5.BeautyRequest

/**
 * Sends the face beauty request built from the input and the given prompt to the API.
 */
class FaceBeautyPromptContinuation(
    private val repository: FaceBeautyRepositoryImpl, private val requestParams: FaceBeautyInput
) {
    suspend operator fun invoke(prompt: String): ArtResult {
        val requestBody = BeautyRequest(
            id = requestParams.pathImageOrigin,
            teethWhitening = requestParams.teethWhitening,
            smooth = requestParams.smooth,
            denoise = requestParams.denoise,
            eyes = requestParams.eyes,
            vLine = requestParams.vLine,
            smile = requestParams.smile,
            lipsColor = requestParams.lipsColor,
            prompt = prompt
        )

        val response = repository.faceBeautyServiceAi.createBeautyRequest(requestBody)

        // A non-successful HTTP status throws with the response message instead of returning a
        // result.
        if (!response.isSuccessful) {
            throw Exception(response.message())
        }
        // A missing body or missing data gives an ArtResult whose url is null rather than an
        // error.
        val facebeauty = response.body()?.data
        return ArtResult(facebeauty?.url)
    }
}
