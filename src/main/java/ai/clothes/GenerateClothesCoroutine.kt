/*
 * Sends a clothes generation request and wraps the returned URL in an ArtResult; a failed HTTP
 * response throws with the response message, while a missing body or url gives an ArtResult
 * holding null.
 */
package ai.clothes

import app.clothes2.ClothesRequest
import dataresult.ArtResult

suspend fun generateClothesCoroutine(
    image: String,
    imageType: String,
    prompt: String,
    userId: String,
    repository: ClothesRepositoryImpl
): ArtResult {
    val body = ClothesRequest(image, imageType, prompt, userId)
    val response = repository.clothesServiceAI.genClothesChanging(body)
    if (!response.isSuccessful) {
        throw Exception(response.message())
    }
    return ArtResult(response.body()?.data?.url)
}
