/*
 * Asks the text-to-image service for a generated image path, turns it into a full URL, downloads
 * that image into the app cache and returns the saved file's absolute path. generateImageFromText
 * drives the flow on the IO dispatcher and calls downloadImageFileToCache last. Any exception
 * along the way is logged and turned into a null result, so callers only get a path or null.
 */
package com.elrino.aigenerate.network.repository.texttoimage

import android.content.Context
import android.util.Log
import com.elrino.aigenerate.network.client.RetrofitClient
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.request.TextToImageService
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TextToImageGeneratorRepositoryImpl(
    private val context: Context,
    private val service: TextToImageService
) : TextToImageGeneratorRepository {

    /**
     * Names the file after the last segment of path, so "a/b/img.png" becomes img.png and a path
     * ending in "/" falls back to cache.jpg. An existing file with that name under
     * cache/texttoimage is overwritten.
     */
    private suspend fun downloadImageFileToCache(path: String): String {
        return service.downloadImage(path).use { body ->
            val fileName = path.substringAfterLast("/").takeIf { it.isNotEmpty() } ?: "cache.jpg"
            val directory = File(context.cacheDir, "texttoimage")

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val file = File(directory, fileName)
            val outputStream = FileOutputStream(file)

            // A failed copy removes the partial file; the error is rethrown after closing
            val copyResult = runCatching {
                body.byteStream().copyTo(outputStream)
            }.onFailure {
                file.delete()
            }
            // The stream is closed on both success and failure, and a throw from the copy is
            // rethrown here.
            outputStream.close()
            copyResult.getOrThrow()
            file.absolutePath
        }
    }

    override suspend fun generateImageFromText(
        options: TextToImageOptions
    ): String? =
        withContext(Dispatchers.IO) {
            // A failed request, a failed download or a failed copy all end here as a logged error
            // and a null return.
            runCatching {
                val response = service.generateImageFromText(options).data?.path
                // Relative paths are prefixed with the static image host
                val url = response?.let {
                    if (it.startsWith("https://images.example/")) {
                        it
                    } else {
                        "https://images.example/$it"
                    }
                }
                url?.let { downloadImageFileToCache(RetrofitClient.resolveUrl(it)) }
                    .also {
                        Log.d("TextToImageGeneratorRepository", "Image path on device: $it")
                    }
            }.onFailure {
                Log.e("TextToImageGeneratorRepository", "Generate text to image error: ${it.message}")
            }.getOrNull()
        }

    companion object
}
