/*
 * Sends a person image and a clothing image through the shared multi-image handler on the IO
 * dispatcher, tagged "fitting", together with a link-fetching call. The handler's lambda gets back
 * a list of image paths, builds a FittingRequest from them and the clothe type, posts it, and maps
 * the HTTP outcome to a ResponseState.
 */
package com.elrino.aigenerate.network.repository.fitting

import com.elrino.aigenerate.network.model.fitting.FittingRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.FittingService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FittingRepositoryImpl(
    private val fittingServiceAI: FittingService,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : FittingRepository {
    override suspend fun fittingImage(
        inputImagePath: String,
        clotheImagePath: String,
        clotheType: String,
    ): ResponseState<File?, Throwable> =
        withContext(Dispatchers.IO) {
            AiServiceLogger.i(
                "FittingRepository",
                "fittingImage inputImagePath: $inputImagePath, clotheImagePath: $clotheImagePath"
            )
            // Order matters here: index 0 is read back as the person image and index 1 as the
            // clothing image.
            val listImagePath = listOf(inputImagePath, clotheImagePath)
            handlerApiWithImageRepo.callApiWithImages(
                listImagePath,
                { fittingServiceAI.getLink() },
                { listPathImage ->
                    if (listPathImage.size != 2) {
                        // Any list length other than two, for example one path missing, gives an
                        // Error with the fixed code 9999 and never calls the service.
                        ResponseState.Error(Throwable("Invalid response"), 9999)
                    } else {
                        val param = FittingRequest(
                            personImageUrl = listPathImage[0],
                            clothImageUrl = listPathImage[1],
                            option = clotheType,
                        )
                        val response = fittingServiceAI.getFittingImage(param)
                        if (response.isSuccessful) {
                            ResponseState.Success(response.body()?.data?.url)
                        } else {
                            // The labeled return leaves only this lambda. Unlike the face beauty
                            // path, a failed call returns Error with the HTTP status code rather
                            // than throwing.
                            return@callApiWithImages ResponseState.Error(
                                Throwable(response.message()),
                                response.code()
                            )
                        }
                    }
                },
                "fitting"
            )
        }
}
