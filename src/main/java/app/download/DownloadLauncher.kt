/*
 * Moves BatchDownloader onto Dispatchers.IO so its network calls and file writes run off the
 * caller's dispatcher. The arguments pass through unchanged, and its DownloadResult, including any
 * ErrorResult, is returned as is.
 */
package app.download

import app.beautify2.PairedTemplateFetch
import app.beautify2.TemplateFetch
import app.file.FileService
import app.net.call.DownloadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadLauncher(
    urls: List<String>,
    pushImage: PairedTemplateFetch,
    destinationDir: String,
    getImageUrl: TemplateFetch,
    fileService: FileService
): DownloadResult = withContext(Dispatchers.IO) {
    BatchDownloader(
        urls = urls,
        pushImage = pushImage,
        destinationDir = destinationDir,
        getImageUrl = getImageUrl,
        fileService = fileService
    )
}
