/*
 * Runs a template image pipeline in three steps. It fetches a presigned link, then passes its url,
 * folder and file name to FileService. It then calls uploadFile with the link's path and saves the
 * returned URL into the folder through FileHelper. Every failure comes back as an ErrorResult with
 * a numeric code instead of an exception. The codes are 1004 for a failed link request, 1003 for a
 * failed presigned transfer, 1002 for a socket timeout, and 9999 for anything else.
 */
package app.download

import app.beautify2.StyledTemplateFetch
import app.beautify2.TemplateListFetch
import app.error.ErrorPresignedLink
import app.file.FileService
import app.log.d
import app.net.call.DownloadResult
import app.net.call.ErrorResult
import app.net.call.SuccessResult
import com.elrino.beautify_template.internal.utils.FileHelper
import android.util.Log
import java.net.SocketTimeoutException

internal suspend fun downloadTemplateImageCoroutine(
    createLink: TemplateListFetch,
    fileService: FileService,
    folderName: String,
    fileName: String,
    uploadFile: StyledTemplateFetch
): DownloadResult {
    try {

        val responseLink = createLink()

        if (responseLink.a.d()) {
            // A missing url or path becomes an empty string and is passed on without a check.
            val link = responseLink.b?.data?.url ?: ""
            val path = responseLink.b?.data?.path ?: ""
            Log.d("VslBeautifyTemplate", "Presigned link url: $link, path: $path")
            val responseDownload = fileService.downloadPresignedUrl(
                linkS3 = link,
                folderName = folderName,
                fileName = fileName
            )
            when (responseDownload) {
                // A non-success result that is not an ErrorResult still yields code 1003, with a
                // generic Throwable.
                !is SuccessResult -> {
                    d(message = "responsePushImage: $responseDownload")
                    return ErrorResult(
                        error = (responseDownload as? ErrorResult)?.error ?: Throwable("Unknown error"),
                        message = 1003
                    )
                }

                else -> {
                    val responseResultImage = uploadFile(path)
                    if (responseResultImage is SuccessResult) {
                        responseResultImage.data?.let {
                            return FileHelper.downloadAndSaveFile(
                                url = it,
                                folderName = folderName
                            )
                        } ?: run {
                            // At this point responseDownload is a SuccessResult, so the cast gives
                            // null and the error is always the generic Throwable.
                            return ErrorResult(
                                error = (responseDownload as? ErrorResult)?.error ?: Throwable("Unknown error"),
                                message = 9999
                            )
                        }
                    }else {
                        return ErrorResult(
                            error = (responseResultImage as? ErrorResult)?.error ?: Throwable("Unknown error"),
                            message = 9999
                        )
                    }

                }
            }
        } else {
            val message = (responseLink.a).c
            d(message = "link: $message")
            // An empty message is replaced by text built from the response status fields.
            val error =
                message.ifEmpty { "get link error ${(responseLink.a).d}\n ${responseLink.c?.k()}" }

            val error2 = ErrorPresignedLink(error)
            return ErrorResult(
                error = (error2),
                message = 1004
            )
        }

    } catch (throwable: SocketTimeoutException) {
        // This clause comes before the Throwable catch, so timeouts get 1002 rather than 9999.
        return ErrorResult(
            error = (throwable),
            message = 1002,
        )
    } catch (throwable: Throwable) {
        d(message = throwable.stackTraceToString())
        return ErrorResult(
            error = throwable,
            message = 9999,
        )
    }
}
