/*
 * Talks to the clothes-changing service in three ways: a full generation, a fetch of a pre-signed
 * link, and a direct upload of an image to a given URL. The generation hands the upload steps to
 * HandlerApiWithImageRepo through two lambdas. One fetches the link, and the other posts a
 * ClothesRequest built from the uploaded image URL. Only the two standalone calls switch to the IO
 * dispatcher themselves.
 */
package com.elrino.aigenerate.network.repository.clothes

import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.model.clothe.ClothesRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ClothesServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ClothesRepositoryImpl(
    val clothesServiceAI: ClothesServiceAI,
    val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : ClothesRepository {
    private fun createRequestBody(file: File): RequestBody {
        // The extension is lowercased with the root locale, so "PHOTO.JPG" becomes "jpg" and is
        // sent as image/jpeg. Any other extension throws, and in pushImageToServer that exception
        // leaves the method instead of becoming an Error result.
        val fileExtension = file.extension.lowercase(Locale.ROOT)
        return when (fileExtension) {
            "jpg", "jpeg" -> file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            "png" -> file.asRequestBody("image/png".toMediaTypeOrNull())
            else -> throw IllegalArgumentException("Only PNG or JPG files are supported")
        }
    }

    override suspend fun genClothesChangingAi(
        file: String?,
        prompt: String?,
        style: String?,
        contentStyle: String?
    ): ResponseState<File, Throwable> {
        return handlerApiWithImageRepo.callApiWithImage(
            file.orEmpty(),
            { clothesServiceAI.getLink() },
            { url ->
                val response =
                    clothesServiceAI.genClothesImage(ClothesRequest(url, prompt, style, contentStyle))
                // Success wraps body.data.url, which is null if the body or its data is missing.
                if (response.isSuccessful) return@callApiWithImage ResponseState.Success(response.body()?.data?.url)
                throw Exception(response.message())
            },
            "clothes",
        )
    }

    override suspend fun getPreSignedLink(): ResponseState<Link, Throwable> =
        withContext(Dispatchers.IO) {
            val response = clothesServiceAI.getLink()
            // A 2xx code with an empty body still yields Error, carrying the HTTP code.
            if (response.isSuccessful && response.body() != null) return@withContext ResponseState.Success(
                response.body()!!.data
            )
            return@withContext ResponseState.Error(Throwable("Error"), response.code())
        }

    override suspend fun pushImageToServer(
        url: String?,
        file: String?
    ): ResponseState<String, Throwable> = withContext(Dispatchers.IO) {
        val imagePath = FileHelper.preProcessingPath(file.orEmpty(), "clothes")
        val imageFile = File(imagePath)
        val requestBody = createRequestBody(imageFile)
        val response = clothesServiceAI.pushImageToServer(url.orEmpty(), requestBody)
        if (response.isSuccessful) {
            // Success carries a fixed string, and the response body is not read.
            return@withContext ResponseState.Success("Success")
        } else {
            return@withContext ResponseState.Error(Throwable("Error"), response.code())
        }
    }
}
