/*
 * Uploads a local image to a presigned URL after FileHelper preprocesses its path, returning
 * ArtResult("Success") on an HTTP success and otherwise an ErrorResult with the status code.
 */
package ai.clothes

import com.elrino.aigenerate.utils.FileHelper
import dataresult.ArtResult
import dataresult.ErrorResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun uploadClothesImage(
    imagePath: String,
    repositoryImpl: ClothesRepositoryImpl,
    preSignedUrl: String
) = run {

    val fileAbsPath = FileHelper.preProcessingPath(imagePath, "clothes")
    val file = File(fileAbsPath)
    // The extension is matched case-insensitively, so "PHOTO.JPG" maps to image/jpeg, and any
    // other type throws before a request is made.
    val pushImageToServerMime = when (file.extension.lowercase()) {
        "jpg" -> "image/jpeg"
        "png" -> "image/png"
        "jpeg" -> "image/jpeg"
        else -> throw IllegalArgumentException("Only PNG or JPG files are supported")
    }
    val mediaType = pushImageToServerMime.toMediaType()
    val response =
        repositoryImpl.clothesServiceAI.uploadImage(
            preSignedUrl,
            file.asRequestBody(mediaType)
        )

    if (response.isSuccessful) {
        ArtResult("Success")
    } else {
        ErrorResult(Throwable("Error"), response.code())
    }

}
