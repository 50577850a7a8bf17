/*
 * Runs one makeup request through the repository's handler and makeup API and yields a
 * ResponseState of a File. With a real style, the image at key goes to the handler with a
 * presigned-link fetcher and a callback that sends the returned id with the style. With
 * "no_style", the template image at imageUrl is downloaded first, and both paths go to the handler
 * together. Call invoke from a coroutine.
 */
package app.beautify2

import app.beautify.BeautifyTemplateRequest
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.FileHelper
import java.io.File

/**
 * key is the path of the image to process; imageUrl is read only in the no_style branch.
 */
class MakeupTemplateFlow(
    private val style: String,
    private val imageUrl: String,
    private val repository: BeautifyRepository,
    private val key: String,
) {
    /**
     * Only the exact, case-sensitive string "no_style" picks the download branch.
     */
    suspend operator fun invoke(): ResponseState<File, Throwable> = when {
        style != "no_style" -> {
            // The callback gets an id from the handler and sends it as makeupImage, with the style
            // name as file.
            repository.handlerApi.callApiWithImage(
                key,
                { repository.beautifyTemplateService.getPresignedLink() },
                { templateId: String ->
                    val response = repository.beautifyTemplateService.applyMakeup(
                        request = BeautifyTemplateRequest(makeupImage = templateId, file = style)
                    )
                    // A successful response with no body or url still yields a success whose data
                    // is null.
                    if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "beautify_template",
            )
        }

        else -> {
            // Without a style, the template image at imageUrl must first be saved locally before
            // it can be uploaded.
            when (val faceImage = FileHelper.downloadAndSaveFile("beautify_template", imageUrl)) {
                is ResponseState.Success -> repository.handlerApi.callApiWithImages(
                    listOf(key, faceImage.data.absolutePath),
                    { repository.beautifyTemplateService.getPresignedLink() },
                    { files: List<String> ->
                        val response = repository.beautifyTemplateService.applyMakeup(
                            request = BeautifyTemplateRequest(file = files[1], makeupImage = files[0])
                        )
                        // files follows the order of the list above: files[0] is key and files[1]
                        // is the downloaded template, so they become makeupImage and file.
                        if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                        else ResponseState.Error(Throwable(response.message()), response.code())
                    },
                    "beautify_template",
                )
                is ResponseState.Error -> ResponseState.Error(Throwable("Failed to download makeup image"), 500)
            }
        }
    }
}
