/*
 * Downloads a URL into a new, randomly named .png file in a cache folder and reports the outcome
 * as a FaceBeautyResult. The call runs synchronously on the calling thread. A non-success HTTP
 * status gives an ErrorResult with that status code. A missing body, a failed save or any thrown
 * exception gives code 1000. Only a successful save returns ArtResult holding the file.
 */
package app.files3

import Il.OkHttpClient
import Il.Request
import Il.Response
import android.util.Log
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.util.UUID
import ads.engine.ExecutorHolder
import results.ArtResult
import results.ErrorResult
import results.FaceBeautyResult

internal suspend fun downloadAndSaveFile(cacheFolder: String, url: String): FaceBeautyResult {
    return try {
        val cacheDir = FileHelper.getFolderInCache(cacheFolder)
        val file = File(cacheDir, "${UUID.randomUUID()}.png")

        val client = OkHttpClient()
        val requestBuilder = ExecutorHolder(6)
        requestBuilder.url(url)
        val request: Request = requestBuilder.build()
        Log.d("downloadAndSaveFile", "url: $url")

        val response: Response = client.newCall(request).execute()
        response.use { _response ->
            if (!_response.isSuccessful) {
                // This return exits the whole function from inside the inline use block, and use
                // still closes the response first.
                return ErrorResult(
                    exception = Throwable("Failed to download file: ${_response.code}"),
                    errorCode = _response.code
                )
            }

            _response.body?.let { body ->
                val saveResult = FileHelper.saveFileFromResponseBody(body, file)
                return if (saveResult.isSuccess) {
                    ArtResult(result = file)
                } else {
                    ErrorResult(
                        exception = Throwable("save_file_failed"),
                        errorCode = 1000
                    )
                }
            } ?: return ErrorResult(
                exception = Throwable("save_file_failed"),
                errorCode = 1000
            )
        }
    } catch (e: Exception) {
        ErrorResult(
            exception = e,
            errorCode = 1000
        )
    }
}
