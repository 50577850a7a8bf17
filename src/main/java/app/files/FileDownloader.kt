package app.files

import android.util.Log
import app.net.call.DownloadResult
import app.net.call.ErrorResult
import app.net.call.SuccessResult
import com.elrino.beautify_template.internal.utils.FileHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a file into a cache folder
 * @param folderName name of the cache folder
 * @param url address of the file
 */
class FileDownloader(
    private val folderName: String, private val url: String
) {
    suspend fun download(): DownloadResult {
        try {
            val folderPath = FileHelper.getFolderInCache(folderName)
            // A random UUID name keeps repeated downloads into the same folder from overwriting
            // each other. The extension is always .png, whatever the content is.
            val fileName = "${UUID.randomUUID()}.png"
            val outputFile = File(folderPath, fileName)

            val callFactory = OkHttpClient()
            val requestBuilder = Request.Builder().url(url)
            val request = requestBuilder.build()
            Log.d("downloadAndSaveFile", "url: $url")

            // use closes the response on every path, including the early ErrorResult returns; the
            // call and the copy block, so they run on the IO dispatcher, off the caller's thread.
            return withContext(Dispatchers.IO) {
                callFactory.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        return@use ErrorResult(
                            Throwable("Failed to download file: ${response.code}"),
                            response.code
                        )
                    }

                    // A missing body and a failed copy both map to error code 1000, the same code
                    // used for any thrown exception.
                    val responseBody = response.body ?: return@use ErrorResult(
                        Throwable("save_file_failed"),
                        errorCode = 1000
                    )
                    val saveResult = CopyBodyToFile(responseBody, outputFile).copy()
                    if (saveResult.exceptionOrNull() == null) {
                        SuccessResult(outputFile)
                    } else {
                        ErrorResult(Throwable("save_file_failed"), errorCode = 1000)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a malformed url or a network I/O error, is returned as
            // ErrorResult with code 1000 and is not rethrown.
            return ErrorResult(e, 1000)
        }
    }
}
