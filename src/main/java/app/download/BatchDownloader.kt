/*
 * Uploads each source file through a freshly requested presigned link, passes the collected upload
 * paths to pushImage, then saves the pushed file into destinationDir. The work runs in order: one
 * getImageUrl call and one upload per URL, then a single push. Failures come back as an
 * ErrorResult with a code chosen by exception type, rather than being thrown.
 */
package app.download

import app.beautify2.PairedTemplateFetch
import app.beautify2.TemplateFetch
import app.error.ErrorPresignedLink
import app.error.ErrorPushImage
import app.file.FileService
import app.net.call.DownloadResult
import app.net.call.ErrorResult
import app.net.call.SuccessResult
import app.report.ErrorReport
import app.service.TextToImageService
import com.elrino.beautify_template.internal.utils.FileHelper
import java.net.SocketTimeoutException

internal suspend fun BatchDownloader(
    urls: List<String>,
    pushImage: PairedTemplateFetch,
    destinationDir: String,
    getImageUrl: TemplateFetch,
    fileService: FileService
): DownloadResult {
    return try {
        val paths = urls.map { url ->
            // 1. Get presigned link
            val presignedResp = getImageUrl()
            // If d() returns false, the whole batch stops here, so later URLs are not uploaded and
            // pushImage is never called.
            if (!presignedResp.a.d()) {
                throw ErrorPresignedLink(presignedResp.a.c, presignedResp.a.d, 1)
            }
            val presignedData = presignedResp.b?.data
            val presignedUrl = presignedData?.url.orEmpty()
            val uploadPath = presignedData?.path.orEmpty()

            // 2. Upload image
            val uploadResult = fileService.uploadFile(
                presignedUrl = presignedUrl,
                sourcePath = url,
                uploadType = destinationDir
            )

            // Each successful upload adds its presigned path, so paths keeps the same order as
            // urls.
            if (uploadResult is SuccessResult) {
                uploadPath
            } else {
                // A failed upload that is not an ErrorResult falls back to code 9999.
                throw ErrorPushImage(
                    (uploadResult as? ErrorResult)?.error as Throwable,
                    null,
                    (uploadResult as? ErrorResult)?.code ?: 9999,
                    2
                )
            }
        }

        // 3. Push image result
        val pushResult = pushImage(paths)
        // A download happens only when the push succeeds and carries data, which is cast to String
        // as the source.
        if (pushResult is SuccessResult && pushResult.data != null) {
            FileHelper.downloadAndSaveFile(
                pushResult.data as String,
                destinationDir
            )
        } else {
            ErrorResult(
                if (pushResult is ErrorResult) pushResult.error else Throwable("Unknown error"),
                (pushResult as? ErrorResult)?.code ?: 9999
            )
        }
    } catch (e: ErrorPresignedLink) {
        // Only the two failure types thrown above are reported; timeouts (1002) and all other
        // errors (9999) are returned without a report.
        TextToImageService.report(ErrorReport.of(e))
        ErrorResult(
            e,
            1004
        )
    } catch (e: ErrorPushImage) {
        TextToImageService.report(ErrorReport.of(e))
        ErrorResult(
            e,
            1003
        )
    } catch (e: SocketTimeoutException) {
        ErrorResult(
            e,
            1002
        )
    } catch (e: Throwable) {
        ErrorResult(
            e,
            9999
        )
    }
}
