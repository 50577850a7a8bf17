/*
 * Runs one face beauty request through the owner's apiHandler. It passes the image URL, a progress
 * callback and a FaceBeautyFetchCoroutine, which maps an uploaded URL to an ArtResult.
 */
package ads.facebeauty

import app.alledor.DispatchLambda

internal class FaceBeautyRequestCoroutine(
    private val owner: CacheSuccess,
    private val imageUrl: String,
    private val beautyLevel: Int,
    private val imageKey: String
) {
    suspend operator fun invoke() = owner.apiHandler.callApiWithImage(
        imageUrl = imageUrl,
        onProgress = DispatchLambda(owner, null, 2),
        fetchResponse = FaceBeautyFetchCoroutine(
            client = owner,
            beautyLevel = beautyLevel,
            imageKey = imageKey
        ),
        logSlug = "face_beauty"
    )
}
