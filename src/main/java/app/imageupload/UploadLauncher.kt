/*
 * Runs imageUploadLoop on the IO dispatcher with its arguments unchanged and returns its
 * FaceBeautyResult. The loop turns its own exceptions into ErrorResult values.
 */
package app.imageupload

import api.ApiHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PresignedLinkResponse
import result.FaceBeautyResult
import retrofit2.Response

internal suspend fun uploadLauncher(
    paths: List<String>,
    onSuccess: suspend (List<String>) -> FaceBeautyResult,
    outputFile: String,
    getUploadLink: suspend () -> Response<PresignedLinkResponse>,
    client: ApiHandler
): FaceBeautyResult = withContext(Dispatchers.IO) {
    imageUploadLoop(paths, onSuccess, outputFile, getUploadLink, client)
}
