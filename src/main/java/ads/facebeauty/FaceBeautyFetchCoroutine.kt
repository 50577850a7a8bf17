/*
 * Turns an uploaded image URL into a beauty result. It posts the URL, beauty level and image key
 * to the beauty API, throws when the result is unsuccessful, and otherwise wraps the returned URL.
 */
package ads.facebeauty

import app.beauty5.BeautyResponse
import app.beauty5.BodyRequest
import app.result.ArtResult

internal class FaceBeautyFetchCoroutine(
    private val client: CacheSuccess,
    private val beautyLevel: Int,
    private val imageKey: String
) : suspend (String) -> ArtResult {
    override suspend operator fun invoke(uploadedUrl: String): ArtResult {
        val response = client.beautyApi.createBeauty(
            BodyRequest(
                imageUrl = uploadedUrl,
                beautyLevel = beautyLevel,
                imageKey = imageKey
            )
        )
        // A failed result becomes an exception carrying the server message, so the caller gets an
        // exception instead of a result.
        if (response.result.isSuccess().not()) throw Exception(response.result.message)
        // A null body or missing data gives an ArtResult with a null url.
        return ArtResult(url = (response.body as BeautyResponse?)?.data?.url)
    }
}
