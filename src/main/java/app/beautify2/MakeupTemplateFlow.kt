package app.beautify2

import app.beautify.BeautifyTemplateRequest
import app.net.call.DownloadResult
import app.net.call.ErrorResult
import app.net.call.SuccessResult
import com.elrino.beautify_template.internal.utils.FileHelper
import java.io.File

class MakeupTemplateFlow(
    private val style: String,
    private val imageUrl: String,
    private val repository: BeautifyRepository,
    private val key: String,
) {
    suspend operator fun invoke(): DownloadResult = when {
        // Any style other than the "no_style" sentinel is sent as the file of a template request;
        // no face image is downloaded.
        style != "no_style" -> {
            repository.handlerApi.fetchWithFallback(
                key = key,
                primaryFetch = { repository.beautifyTemplateService.getPresignedLink() },
                secondaryFetch = { templateId: String ->
                    val response = repository.beautifyTemplateService.applyMakeup(
                        request = BeautifyTemplateRequest(
                            makeupImage = templateId,
                            file = style,
                        )
                    )
                    when {
                        // A successful response with no body or url still yields a SuccessResult
                        // whose data is null.
                        response.isSuccessful -> SuccessResult(response.body()?.data?.url)
                        else -> ErrorResult(
                            exception = Throwable(response.message()),
                            errorCode = response.code()
                        )
                    }
                },
                globalDir = "beautify_template",
            )
        }

        else -> {
            // Without a style, the face image at imageUrl must first be saved locally before it
            // can be uploaded.
            val faceImage: DownloadResult =
                FileHelper.downloadAndSaveFile(imageUrl, "beautify_template")

            when {
                // Only a non-empty absolute path counts as a usable download; anything else falls
                // through to the error branch.
                faceImage is SuccessResult &&
                    !(faceImage.data as File?)?.absolutePath.isNullOrEmpty() -> {
                    // Order matters: key becomes files[0] (makeup image) and the local face path
                    // becomes files[1].
                    repository.handlerApi.fetchWithFiles(
                        urls = listOf(key, (faceImage.data!! as File).absolutePath),
                        primaryFetch = { repository.beautifyTemplateService.getPresignedLink() },
                        secondaryFetch = { files: List<String> ->
                            val response = repository.beautifyTemplateService.applyMakeup(
                                request = BeautifyTemplateRequest(
                                    makeupImage = files[0],
                                    faceImage = files[1],
                                )
                            )

                            when {
                                response.isSuccessful -> {
                                    val imageUrl = response.body()?.data?.url
                                    SuccessResult(imageUrl)
                                }

                                else -> ErrorResult(
                                    exception = Throwable(response.message()),
                                    errorCode = response.code()
                                )
                            }
                        },
                        globalDir = "beautify_template",
                    )
                }

                else -> {
                    // A failed download is reported as code 500 even though no server call was
                    // made.
                    ErrorResult(
                        exception = Throwable("Failed to download makeup image"),
                        errorCode = 500,
                    )
                }
            }
        }
    }
}
