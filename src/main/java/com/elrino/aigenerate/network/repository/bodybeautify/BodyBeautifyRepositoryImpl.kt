/*
 * Builds a multipart form from a local image, a seed and a type, and sends it through the
 * body-beautify service. It then hands the pending call to FileHelper, which produces the file
 * result. Everything runs on the IO dispatcher because it reads a file and does network work.
 */
package com.elrino.aigenerate.network.repository.bodybeautify

import com.elrino.aigenerate.network.request.BodyBeautifyServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class BodyBeautifyRepositoryImpl(
    val bodyBeautifyService: BodyBeautifyServiceAI
) : BodyBeautifyRepository {

    override suspend fun genBodyBeautifyImageAi(
        pathImageOrigin: String,
        bodySeed: Int,
        type :String
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {


        // The original path first goes through FileHelper with the "body_beautify" tag, and the
        // path it returns, not the original, is the one uploaded.
        val imagePath = FileHelper.preProcessingPath(pathImageOrigin, "body_beautify")
        val imageFile = File(imagePath)
        val mediaType =
            FileHelper.getMimeType(imageFile).toMediaTypeOrNull()
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart(
            "file", imageFile.name,
            imageFile.asRequestBody(mediaType)
        )
        // Text fields are sent as plain form parts, and the seed is written in decimal, so 42
        // becomes "42".
        multipartBuilder.addFormDataPart("bodySeed", bodySeed.toString())
        multipartBuilder.addFormDataPart("type", type)
        val call: Call<ResponseBody> =
            bodyBeautifyService.genBodyBeautifyImage(multipartBuilder.build())
        FileHelper.handleResultState(call, "body_beautify")
    }
}
