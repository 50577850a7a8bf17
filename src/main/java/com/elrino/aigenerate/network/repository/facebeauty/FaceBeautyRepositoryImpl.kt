/*
 * Runs the face beauty request on the IO dispatcher through the shared image handler, tagged
 * "face_beauty", passing it the original image path, a link-fetching call and a request lambda.
 * The lambda takes the image path the handler supplies, combines it with the beauty settings into
 * a BeautyRequest and posts it. A successful reply yields the URL from the response body.
 */
package com.elrino.aigenerate.network.repository.facebeauty

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.model.beauty.BeautyRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of FaceBeautyRepository
 * Handles the actual business logic and API calls for face beauty operations
 */
internal class FaceBeautyRepositoryImpl(
    private val faceBeautyServiceAi: FaceBeautyServiceAi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : FaceBeautyRepository {

    override suspend fun getFaceBeautyAi(
        faceBeautyParams: FaceBeautyParams,
    ): ResponseState<File?, Throwable> = withContext(Dispatchers.IO) {
        // Use the common handler for image upload
        handlerApiWithImageRepo.callApiWithImage(
            faceBeautyParams.pathImageOrigin,
            { faceBeautyServiceAi.getLink() },
            { imagePath ->
                val param = createMultipartBodyAiFaceBeauty(faceBeautyParams, imagePath)
                val response = faceBeautyServiceAi.genFaceBeautyImage(param)
                if (response.isSuccessful) {
                    // The URL is nullable along the whole chain, so a missing body or data still
                    // gives Success with null.
                    ResponseState.Success(response.body()?.data?.url)
                } else {
                    // A failed HTTP response is signalled by throwing with its message, so the
                    // status code is not carried into the result.
                    throw Exception(response.message())
                }
            },
            "face_beauty"
        )
    }

    /**
     * The arguments are positional, so their order must match the BeautyRequest constructor, and
     * each setting is copied from the params unchanged.
     */
    private fun createMultipartBodyAiFaceBeauty(
        faceBeautyParams: FaceBeautyParams,
        imagePath: String,
    ): BeautyRequest = BeautyRequest(
        imagePath,
        faceBeautyParams.eyes,
        faceBeautyParams.vLine,
        faceBeautyParams.smile,
        faceBeautyParams.lipsColor,
        faceBeautyParams.teethWhitening,
        faceBeautyParams.smooth,
        faceBeautyParams.denoise,
    )
}
