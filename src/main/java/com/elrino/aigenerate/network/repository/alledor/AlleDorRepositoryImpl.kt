/*
 * Sends a source image and a style id to the art service as a multipart form and turns the reply
 * into a file result. genArtAi first preprocesses the image path under the "ai_art" tag. It then
 * builds the form from the updated params and hands the response to FileHelper with that same tag.
 */
package com.elrino.aigenerate.network.repository.alledor

import com.elrino.aigenerate.network.model.AlleDorParams
import com.elrino.aigenerate.network.request.ArtServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AlleDorRepositoryImpl(private val artService: ArtServiceAI) : AlleDorRepository {

    // Builds the form body with the source image file and the chosen style id.
    private fun createMultipartBodyAlleDor(params: AlleDorParams): MultipartBody {
        val file = File(params.pathImageOrigin)
        // If the file's type is not recognized, toMediaTypeOrNull gives null and the part is sent
        // without a media type.
        val mediaType = FileHelper.getMimeType(file).toMediaTypeOrNull()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("file", file.name, file.asRequestBody(mediaType))
        builder.addFormDataPart("styleId", params.styleId)
        return builder.build()
    }

    /**
     * Runs on Dispatchers.IO, so the file handling and the service call stay off the caller's
     * thread.
     */
    override suspend fun genArtAi(params: AlleDorParams): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        val pathImageOrigin =
            FileHelper.preProcessingPath(params.pathImageOrigin, "ai_art")
        // The copy keeps styleId and swaps only the path, so the form is built from the
        // preprocessed file.
        val newParams = params.copy(pathImageOrigin = pathImageOrigin)

        val body = createMultipartBodyAlleDor(newParams)
        val response = artService.genArtAi(
            file = body
        )
        FileHelper.handleResultState(response, "ai_art")
    }

}
