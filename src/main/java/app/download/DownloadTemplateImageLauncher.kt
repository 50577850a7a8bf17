/*
 * Runs the download pipeline on Dispatchers.IO so its network and file work stays off the caller's
 * thread. The caller suspends until the DownloadResult comes back.
 */
package app.download

import app.beautify2.StyledTemplateFetch
import app.beautify2.TemplateListFetch
import app.file.FileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadTemplateImageLauncher(
    createLink: TemplateListFetch,
    fileService: FileService,
    folderName: String,
    fileName: String,
    uploadFile: StyledTemplateFetch
) = withContext(Dispatchers.IO){

    downloadTemplateImageCoroutine(createLink, fileService, folderName, fileName, uploadFile)
}
