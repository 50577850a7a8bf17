/*
 * Runs FaceBeautyRepositoryV2 on Dispatchers.IO with the given presigned URL, source path, file
 * service and destination directory, and returns whatever that call returns.
 */
package app.download

import app.file.FileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FetchLauncher(
    presignedUrl: String,
    sourcePath: String,
    fileService: FileService,
    destinationDir: String
) = withContext(Dispatchers.IO) {
    FaceBeautyRepositoryV2(
        presignedUrl = presignedUrl,
        sourcePath = sourcePath,
        fileService = fileService,
        destinationDir = destinationDir
    )
}
