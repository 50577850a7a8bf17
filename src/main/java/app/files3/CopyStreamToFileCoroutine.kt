/*
 * Copies a response body into a file in 1024-byte chunks and returns Result.success(true), or
 * returns a failure that holds any exception thrown during the copy.
 */
package app.files3

import Il.ResponseBody
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.io.FileOutputStream

internal suspend fun copyStreamToFile(
    responseBody: ResponseBody,
    file: File
): Result<Boolean> {
    return try {
        responseBody.source().inputStream().use { inputStream ->
            FileOutputStream(file.path).use { outputStream ->

                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
            }
        }

        Result.success(true)
    } catch (e: Exception) {
        // Both streams are closed by use before this runs, and the partly written file is then
        // removed from the cache path.
        FileHelper.deleteFileInCache(file.path)
        Result.failure(e)
    }
}
