/*
 * Streams an HTTP response body into a file on the IO dispatcher and returns success or the caught
 * exception as a Result instead of throwing it.
 */
package app.files

import com.elrino.aigenerate.utils.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * Copy response body to a file, deleting the file when copying fails
 * @param responseBody responseBody
 * @param file The destination file
 */
class CopyBodyToFile(
    private val responseBody: ResponseBody,
    private val file: File,
) {
    suspend fun copy(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            responseBody.byteStream().use { inputStream ->
                FileOutputStream(file.path).use { outputStream ->
                    val buffer = ByteArray(1024)
                    // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
                    // might be written as 1024, 1024 and 452.
                    while (true) {
                        val byteCount = inputStream.read(buffer)
                        if (byteCount == -1) break
                        outputStream.write(buffer, 0, byteCount)
                    }
                }
            }
            return@withContext Result.success(true)
        } catch (e: Exception) {
            // The partly written file is deleted before the failure is returned.
            FileHelper.deleteFileInCache(file.path)
            return@withContext Result.failure(e)
        }
    }
}
