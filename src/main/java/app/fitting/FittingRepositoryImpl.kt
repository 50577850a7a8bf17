/*
 * Runs a fitting call on the IO dispatcher. Both image paths go to ApiHandler.callApiWithImages,
 * with a presigned-link fetch as the extra request. The callback builds a FittingRequest from the
 * uploaded images and maps the createFitting response to ArtResult or ErrorResult.
 */
package app.fitting

import handler.ApiHandler
import util.PreloadKeys
import app.network.api.FittingApi
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import fitting.FittingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ArtResult
import result.ArtState
import result.ErrorResult

class FittingRepositoryImpl(
    private val fittingServiceAI: FittingApi,
    private val handlerApiWithImageRepo: ApiHandler
) : FittingRepository {

    override suspend fun fittingImage(
        inputImagePath: String,
        clotheImagePath: String,
        category: String
    ): ArtState = withContext(Dispatchers.IO) {
        PreloadKeys.log(
            "FittingRepository",
            "fittingImage inputImagePath: $inputImagePath, clotheImagePath: $clotheImagePath"
        )

        // The callback reads index 0 as the model image and index 1 as the cloth image, so it
        // relies on the uploaded list keeping the order of imagePaths.
        handlerApiWithImageRepo.callApiWithImages(
            imagePaths = listOf(inputImagePath, clotheImagePath),
            apiRequestExtraHandler = { fittingServiceAI.getPresignedLink() },
            apiCallback = { listOfImageAfterUpload ->
                // Both uploaded images are required to build the request.
                if (listOfImageAfterUpload.size != 2) {
                    return@callApiWithImages ErrorResult(Throwable("Invalid response"), 9999)
                }
                val request = FittingRequest(
                    modelImage = listOfImageAfterUpload[0],
                    clothImage = listOfImageAfterUpload[1],
                    garmentType = category
                )
                val apiResponse = fittingServiceAI.createFitting(request)
                if (apiResponse.isSuccessful) {
                    // A successful response with no body, data or url still yields ArtResult, with
                    // a null image rather than an error.
                    val outputImage = apiResponse.body()?.data?.url

                    ArtResult(outputImage)
                } else {
                    // A failed HTTP response passes its message and status code into ErrorResult.
                    ErrorResult(
                        Throwable(apiResponse.message()),
                        apiResponse.code()
                    )
                }
            },
            cacheRequestId = "fitting"
        )
    }

}
