/*
 * Turns a text prompt into a locally cached image. The service's generate call returns a path,
 * which is made absolute against the image host and downloaded into the app cache's texttoimage
 * folder; the file's absolute path is returned. All work runs on the IO dispatcher, and any error
 * is logged and turned into a null result.
 */
package texttoimage

import android.app.Application
import android.util.Log
import api.TextToImageService
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextToImageRepositoryImpl(
	private val context: Application, private val service: TextToImageService
) : TextToImageGeneratorRepository {
	
	override suspend fun generateImageFromText(options: TextToImageOptions): String? =
		withContext(Dispatchers.IO) {
			try {
				val response = service.generateImageFromText(options)
				var url = response.data?.path
				
				// A relative path is resolved against the image host
				if (url != null && !url.startsWith("https://media.example/")) {
					url = "https://media.example/$url"
				}
				
				// A response without a path skips the download and yields null.
				val imagePath = if (url != null) {
					saveImageToCache(url)
				} else {
					null
				}
				Log.d("TextToImageGeneratorRepository", "Image path on device: $imagePath")
				imagePath
			} catch (e: Throwable) {
				Log.e("TextToImageGeneratorRepository", "Generate text to image error: ${e.message}")
				null
			}
		}
	
	private suspend fun saveImageToCache(url: String): String {
		val response = service.fetchFromUrl(url)
		return response.use { res ->
			val name = url.substringAfterLast("/").ifEmpty { "cache.jpg" }
			val directory = File(context.cacheDir, "texttoimage")
			
			if (directory.exists().not()) {
				directory.mkdirs()
			}
			
			val file = File(directory, name)
			val outputStream = file.outputStream()
			
			// A failed copy deletes the partial file and rethrows, so no path is returned for
			// it.
			try {
				val inputStream = res.source().inputStream()
				val totalBytes = inputStream.copyTo(outputStream)
			} catch (e: Throwable) {
				// Drop the partially written file
				outputStream.close()
				file.delete()
				throw e
			}
			outputStream.close()
			file.absolutePath
		}
	}
}
