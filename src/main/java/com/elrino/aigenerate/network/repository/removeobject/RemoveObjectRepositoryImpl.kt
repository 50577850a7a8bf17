/*
 * Removes masked objects by passing the image and mask paths to the shared handler's multi-image
 * call with this service's link getter and the tag "remove_object"; the whole call runs on the IO
 * dispatcher.
 */
package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RemoveObjectServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveObjectRepositoryImpl(
    private val removeObjectService: RemoveObjectServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : RemoveObjectRepository {

    /** The image is uploaded first and the mask second; the resolution is not sent. */
    override suspend fun removeObject(inputFile: File, maskFile: File, resolution: Size): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            // List order is the contract: the request step reads paths[0] as the image and
            // paths[1] as the mask, so swapping them sends the mask as the image.
            handlerApiWithImageRepo.callApiWithImages(
                listOf(inputFile.absolutePath, maskFile.absolutePath),
                { removeObjectService.getLink() },
                { paths ->
                    val response = removeObjectService.removeObjectImage(RemoveObjectRequest(paths[0], paths[1]))
                    // Non-2xx replies become Error carrying the HTTP message and status.
                    if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "remove_object",
            )
        }
}
