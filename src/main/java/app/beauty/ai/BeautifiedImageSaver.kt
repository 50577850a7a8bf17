/*
 * Copies an image file into a "beautify" folder under the public Downloads directory and names the
 * copy with a millisecond timestamp prefix. saveToDownloads builds the destination path and calls
 * writeImageFile. writeImageFile runs on the IO dispatcher, moves the bytes with one
 * FileChannel.transferTo call, and wraps the outcome in a Result. saveToDownloads turns a failed
 * Result into a null Uri.
 */
package app.beauty.ai

import android.net.Uri
import android.os.Environment
import app.repository.ImageSaver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BeautifiedImageSaver : ImageSaver {
    suspend fun writeImageFile(
        imagePath: String,
        beautify: File
    ): Result<Uri?> = withContext(Dispatchers.IO) {
        try {
            val originalFile = File(imagePath)
            var inStream: FileInputStream? = null
            var outStream: FileOutputStream? = null
            try {

                inStream = originalFile.inputStream() as FileInputStream
                outStream = beautify.outputStream()

                val inChannel: FileChannel = inStream.channel
                val outChannel: FileChannel = outStream.channel
                inChannel.transferTo(0L, inChannel.size(), outChannel)
            } catch (ioe: IOException) {
                return@withContext Result.failure(ioe)
            } finally {
                // Both streams are closed whether the transfer succeeded or threw, and closing
                // each stream also closes its channel.
                inStream?.close()
                outStream?.close()
            }
            // On success the Uri points at the written file; a failure yields no Uri.
            Result.success(Uri.fromFile(beautify))
        } catch (e: Exception) {
            // The inner block already catches IOExceptions, so this handles any other Exception
            // and the function returns a Result instead of throwing.
            Result.failure(e)
        }
    }

    override suspend fun saveToDownloads(
        imagePath: String
    ): Uri? {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
        val timeStamp: String = dateFormat.format(System.currentTimeMillis())
        // Despite its name, imageParent holds the source file's own name, so /a/b/face.jpg gives
        // "face.jpg" and finalPath becomes "<timestamp>__face.jpg".
        val imageParent: String = File(imagePath).name
        val finalPath: String = timeStamp + "__" + imageParent

        val downloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var dest = File(downloadDir, "beautify")

        // The results of mkdir and mkdirs are ignored. If the folder still cannot be made, opening
        // the output stream fails, writeImageFile returns a failure, and this method returns null.
        if (!dest.exists()) {
            dest.mkdir()
        }
        // mkdirs also creates any missing parent directories, which mkdir does not.
        if (!dest.exists()) {
            dest.mkdirs()
        }

        dest = File(dest, finalPath)
        return writeImageFile(imagePath, dest).getOrNull()
    }
}
