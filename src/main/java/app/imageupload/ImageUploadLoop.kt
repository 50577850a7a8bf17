/*
 * Uploads each local path to its own presigned link, collects the server paths, passes them to
 * onSuccess, then downloads the returned URL into outputFile. Every failure becomes an ErrorResult
 * code: 1004 for link requests, 1003 for pushes, 1002 for timeouts and 9999 for anything else.
 */
package app.imageupload

import api.ApiHandler
import com.elrino.aigenerate.utils.FileHelper
import error.ErrorPresignedLink
import error.ErrorPushImage
import model.PresignedLinkResponse
import result.ArtResult
import result.ErrorResult
import result.FaceBeautyResult
import retrofit2.Response
import util.PreloadKeys
import java.net.SocketTimeoutException

internal suspend inline fun imageUploadLoop(
    paths: List<String>,
    crossinline onSuccess: suspend (List<String>) -> FaceBeautyResult,
    outputFile: String,
    crossinline getUploadLink: suspend () -> Response<PresignedLinkResponse>,
    client: ApiHandler
): FaceBeautyResult {
    val resultPath = mutableListOf<String>()
    try {
        // Uploads run one after another. The first failure throws, which skips the remaining paths
        // and drops the collected results.
        paths.forEach { path ->
            val response = getUploadLink()

            val body = if (!response.isSuccessful) {
                throw ErrorPresignedLink(message = response.message(), code = response.code())
            } else {
                response.body()
            }

            val uploadLink = body?.data?.url ?: ""

            val uploadFileId = body?.data?.path ?: ""

            val uploadRepository = client.pushImageToServer(uploadLink, path, outputFile)
            // Any non-ArtResult is cast to ErrorResult. Any other result type throws during the
            // cast and ends up in the 9999 catch.
            if (uploadRepository !is ArtResult) {
                throw ErrorPushImage(
                    message = (uploadRepository as? ErrorResult)?.error as Throwable,
                    code = (uploadRepository as ErrorResult).code
                )
            } else {
                resultPath.add(uploadFileId)
            }
        }

        val finalResult = onSuccess.invoke(resultPath)
        // Success needs both an ArtResult and non-null data. Otherwise the ErrorResult's error and
        // code are used, falling back to "Unknown error" and 9999.
        return if (finalResult !is ArtResult || finalResult.data == null) {
            val e = (finalResult as? ErrorResult)?.error ?: Throwable("Unknown error")
            val code = (finalResult as? ErrorResult)?.code ?: 9999
            ErrorResult(error = e, code = code)
        } else {
            // The data is cast to a String URL, and the result of downloadAndSaveFile is returned.
            val url = finalResult.data as String
            FileHelper.downloadAndSaveFile(url, outputFile)
        }
    } catch (e: ErrorPresignedLink) {
        PreloadKeys.logError("", e.stackTraceToString())
        return ErrorResult(error = e, code = 1004)
    } catch (e: ErrorPushImage) {
        PreloadKeys.logError("", e.stackTraceToString())
        return ErrorResult(error = e, code = 1003)
    } catch (e: SocketTimeoutException) {
        return ErrorResult(error = e, code = 1002)
    } catch (e: Throwable) {
        return ErrorResult(error = e, code = 9999)
    }
}
