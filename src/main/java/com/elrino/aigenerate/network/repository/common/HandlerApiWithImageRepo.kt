/*
 * Repositories pass their own link and generate calls as suspend lambdas, plus a function name,
 * and get back either a downloaded File or a ResponseState.Error. callApiWithImage wraps one file
 * in a list for callApiWithImages. That method runs uploadAndCall and then downloads the url the
 * generate call returns.
 */
package com.elrino.aigenerate.network.repository.common

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.error.ErrorPresignedLink
import com.elrino.aigenerate.network.model.error.ErrorPushImage
import com.elrino.aigenerate.network.request.PushImageService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * The presigned upload every image tool shares: per image GET a link, PUT the image to its url,
 * then run the tool with the uploaded paths and download the result url into the cache folder
 * named by function. Codes: 1004 link failed, 1003 upload failed, 1002 timeout, 9999 other.
 */
class HandlerApiWithImageRepo(private val pushImageService: PushImageService) {

    /**
     * The image first passes through FileHelper.preProcessingPath for this function, and its MIME
     * type sets the body type. A failure carries the HTTP code, which uploadAndCall then replaces
     * with state code 1003.
     */
    suspend fun pushImageToServer(url: String, file: String, function: String): ResponseState<String, Throwable> {
        val imageFile = File(FileHelper.preProcessingPath(file, function))
        val body = imageFile.asRequestBody(FileHelper.getMimeType(imageFile).toMediaTypeOrNull())
        val response = pushImageService.pushImageToServer(url, body)
        return if (response.isSuccessful) ResponseState.Success("Success")
        else ResponseState.Error(ErrorPushImage(message = "push image error ${response.code()}", code = response.code()), response.code())
    }

    /** Uploads the images in order and gives their uploaded paths to callApi. */
    suspend fun <T> uploadAndCall(
        files: List<String>,
        getLink: suspend () -> Response<PresignedLink>,
        callApi: suspend (List<String>) -> ResponseState<T, Throwable>,
        function: String,
    ): ResponseState<T, Throwable> = try {
        // Paths are added in the same order as files, so paths[i] is the uploaded name of
        // files[i].
        val paths = ArrayList<String>()
        var failure: ResponseState.Error<Throwable>? = null
        for (file in files) {
            val linkResponse = getLink()
            val link = linkResponse.body()?.data
            // Both a non-2xx answer and a 2xx answer without data count as a failed link. The HTTP
            // code goes into the message, and the state code is 1004.
            if (!linkResponse.isSuccessful || link == null) {
                AiServiceLogger.e(function, "link: ${linkResponse.code()}")
                failure = ResponseState.Error(ErrorPresignedLink(message = "get link error ${linkResponse.code()}", code = linkResponse.code()), 1004)
                // The loop stops at the first failure, so later files are never uploaded and
                // callApi is never reached.
                break
            }
            val pushed = pushImageToServer(link.url, file, function)
            if (pushed is ResponseState.Error) {
                AiServiceLogger.e(function, "push: ${pushed.exception.message}")
                failure = ResponseState.Error(pushed.exception, 1003)
                break
            }
            // The tool receives the link's path, not the upload url.
            paths.add(link.path)
        }
        // callApi runs only when every upload succeeded. With an empty files list, no link is
        // fetched and callApi receives an empty list.
        failure ?: callApi(paths)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of being reported
        // as error 9999.
        throw e
    } catch (e: SocketTimeoutException) {
        // A timeout in any step, including callApi, becomes 1002. This catch must stay above the
        // general Exception catch, or timeouts would become 9999.
        ResponseState.Error(e, 1002)
    } catch (e: Exception) {
        // Any other exception is logged under the function name and mapped to 9999.
        AiServiceLogger.e(function, e.toString())
        ResponseState.Error(e, 9999)
    }

    /** Like uploadAndCall, then downloads the url callApi answers with. */
    suspend fun callApiWithImages(
        files: List<String>,
        getLink: suspend () -> Response<PresignedLink>,
        callApi: suspend (List<String>) -> ResponseState<String?, Throwable>,
        function: String,
    ): ResponseState<File, Throwable> =
        when (val result = uploadAndCall(files, getLink, callApi, function)) {
            is ResponseState.Error -> result
            is ResponseState.Success -> result.data?.let { FileHelper.downloadAndSaveFile(function, it) }
                ?: ResponseState.Error(Throwable("unknown_error_message"), 9999)
        }

    /**
     * callApi(paths[0]) is reached only after the single upload succeeded, so the list always
     * holds exactly one path at that point.
     */
    suspend fun callApiWithImage(
        file: String,
        getLink: suspend () -> Response<PresignedLink>,
        callApi: suspend (String) -> ResponseState<String?, Throwable>,
        function: String,
    ): ResponseState<File, Throwable> =
        callApiWithImages(listOf(file), getLink, { paths -> callApi(paths[0]) }, function)
}
