package com.elrino.aigenerate.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.network.response.enqueueCallResult
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call

/** Files of the AI service: uploads are prepared here and results saved into cache folders. */
object FileHelper {
    /** Longest side an uploaded image may have. */
    private const val MAX_SIDE = 2048

    /**
     * Created on first use and shared by all downloads.
     */
    private val downloadClient by lazy { OkHttpClient() }

    /**
     * mkdirs creates the folder when it is missing; an existing folder is reused.
     */
    fun getFolderInCache(folder: String): String =
        File(AiServiceConfig.application.cacheDir, folder).apply { mkdirs() }.absolutePath

    fun deleteFileInCache(path: String) {
        File(path).delete()
    }

    /**
     * Decided by extension only; anything unknown is sent as image/jpeg.
     */
    fun getMimeType(file: File): String = when (file.extension.lowercase(Locale.ROOT)) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        else -> "image/jpeg"
    }

    /**
     * Returns a path the server accepts: a JPEG or PNG no larger than MAX_SIDE. Other images are
     * re-encoded (PNG keeps its alpha) into the cache folder of function; a file that can't be
     * decoded is sent as it is.
     */
    suspend fun preProcessingPath(path: String, function: String): String = withContext(Dispatchers.IO) {
        // Reads only the size, without loading any pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // A zero or negative size means the file could not be decoded, so the path is sent
        // unchanged.
        if (options.outWidth <= 0 || options.outHeight <= 0) return@withContext path
        var sample = 1
        // sample stays a power of two. For example, a side of 5000: 5000/2 = 2500 is over 2048,
        // 5000/4 = 1250 is not, so sample is 4.
        while (maxOf(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2
        val extension = File(path).extension.lowercase(Locale.ROOT)
        // A small JPEG or PNG needs no copy.
        if (sample == 1 && extension in listOf("jpg", "jpeg", "png")) return@withContext path
        // A failed full decode also falls back to the original path.
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return@withContext path
        // Alpha forces PNG so transparency is not lost to JPEG.
        val png = extension == "png" || bitmap.hasAlpha()
        // Random names keep repeated uploads from overwriting each other.
        val file = File(getFolderInCache(function), "${UUID.randomUUID()}.${if (png) "png" else "jpg"}")
        saveBitmapToFile(bitmap, file, if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
        file.absolutePath
    }

    fun saveBitmapToFile(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): File {
        // Quality 95 applies to JPEG; PNG ignores it.
        FileOutputStream(file).use { bitmap.compress(format, 95, it) }
        return file
    }

    fun saveFileFromResponseBody(body: ResponseBody, file: File): Result<Boolean> = try {
        body.byteStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        Result.success(true)
    } catch (e: Exception) {
        // A partly written file is removed so no broken result stays in the cache.
        deleteFileInCache(file.path)
        Result.failure(e)
    }

    /** Downloads url into the cache folder; HTTP failures keep their status, save failures are 1000. */
    suspend fun downloadAndSaveFile(cacheFolder: String, url: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                // Named .png whatever format the server sends.
                val file = File(getFolderInCache(cacheFolder), "${UUID.randomUUID()}.png")
                downloadClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    when {
                        // An HTTP failure keeps its status as the code.
                        !response.isSuccessful ->
                            ResponseState.Error(Throwable("Failed to download file: ${response.code}"), response.code)
                        body != null && saveFileFromResponseBody(body, file).isSuccess -> ResponseState.Success(file)
                        else -> ResponseState.Error(Throwable("save_file_failed"), 1000)
                    }
                }
            } catch (e: Exception) {
                // Bad urls, network errors and timeouts all become 1000 here.
                ResponseState.Error(e, 1000)
            }
        }

    /** Saves the image body a form call answers with into the cache folder of function. */
    suspend fun handleResultState(call: Call<ResponseBody>, function: String): ResponseState<File, Throwable> =
        when (val state = call.enqueueCallResult()) {
            is ResponseState.Error -> state
            is ResponseState.Success -> withContext(Dispatchers.IO) {
                // Named .png regardless of the body's real format.
                val file = File(getFolderInCache(function), "${UUID.randomUUID()}.png")
                val body = state.data.body()
                if (body != null && saveFileFromResponseBody(body, file).isSuccess) ResponseState.Success(file)
                else ResponseState.Error(Throwable("save_file_failed"), 1000)
            }
        }
}
