/*
 * Runs an image upload in stages and maps each outcome to a result. It calls block for a
 * presigned-link response and pushes the image to the URL in that response through ApiHandler. It
 * then passes the response's link to onResult and downloads the file that onResult returns under
 * fileName. Failures become ErrorResult codes: 1004 for the link, 1003 for the push, 9999 for
 * onResult or any other throwable, and 1002 for a socket timeout.
 */
package app.imageupload

import Bm.S_2
import Qk.e_2
import android.util.Log
import app.api.ApiHandler
import app.logging.Logger
import app.result.ArtResult
import app.result.ErrorResult
import app.upload.PushImageData
import com.elrino.aigenerate.utils.FileHelper
import error.ErrorPresignedLink
import java.net.SocketTimeoutException

/**
 * - Chạy block lấy presigned link.
 * - Nếu OK: push ảnh → gọi onResult → tải và lưu file.
 */

internal suspend fun uploadLinkCoroutine(
    block: suspend () -> Any,
    uploadService: ApiHandler,
    imageUrl: String,
    fileName: String,
    onResult: suspend (String) -> Any
): Any = try {
    // A block result that is not an S_2 fails the cast here and ends in the generic catch with
    // 9999.
    val responsePresignedLink = block() as S_2<PushImageData>

    Log.d("ActivityTest", responsePresignedLink.toString())

    val status = responsePresignedLink.a
    var link = status.c

    if (!status.d()) {
        Logger.log("", "link: $link")

        // With no link in the status, the error text is built from the status code and the error
        // body message instead.
        if (link.isEmpty()) {
            val errorCode = status.d
            val errorMessage = responsePresignedLink.c?.k()

            link = "get link error $errorCode\n $errorMessage"
        }

        return ErrorResult(
            ErrorPresignedLink(link, null, 5), 1004
        )
    }

    // A missing body or info yields empty strings rather than null.
    val url = responsePresignedLink.b?.info()?.url().orEmpty()
    val linkImage = responsePresignedLink.b?.info()?.link().orEmpty()
    val responsePushImage = uploadService.pushImageToServer(url, imageUrl, fileName)

    if (responsePushImage is ArtResult) {
        val onResultData = onResult(linkImage)

        // Only an ArtResult with non-null data counts as success, and that data is cast to a
        // String path.
        if (onResultData is ArtResult && onResultData.data != null) {
            val image = onResultData.data
            FileHelper.downloadAndSaveFile(image as String, fileName)
        } else {
            return ErrorResult(
                (onResultData as? ErrorResult)?.throwable ?: Throwable("Unknown error"), 9999
            )
        }
    } else {
        Logger.log("", "responsePushImage: ${responsePushImage}")

        return ErrorResult(
            (responsePushImage as? ErrorResult)?.throwable ?: Throwable("Unknown error"), 1003
        )
    }
} catch (e: SocketTimeoutException) {
    // This catch comes before the Throwable catch, so timeouts keep their own code.
    ErrorResult(e, 1002)
} catch (t: Throwable) {
    Logger.log("", e_2.b(t))
    ErrorResult(t, 9999)
}
