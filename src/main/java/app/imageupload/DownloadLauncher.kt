/*
 * Runs an image download on the IO dispatcher by calling downloadError on imageUrl within the
 * client's scope, with client::downloadImage as the fetch function.
 */
package app.imageupload

import api.ApiHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadLauncher(
    imageUrl: String,
    outputFile: String,
    client: ApiHandler,
    script: String
) = client.run {
    withContext(Dispatchers.IO) {
        imageUrl.downloadError(
            fileName = outputFile,
            validateTemplate = script,
            downLoadApi = client::downloadImage
        )
    }
}
