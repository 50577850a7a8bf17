package app.beautify2

import app.makeup.api.MakeupApi
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.PushImageService

/**
 * Groups the makeup API with the upload handler that the template flows fetch through; the
 * handler pushes images with the API's own PUT.
 */
class BeautifyRepository(
    val beautifyTemplateService: MakeupApi,
    handlerApiWithImageRepo: HandlerApiWithImageRepo = HandlerApiWithImageRepo(object : PushImageService {
        override suspend fun pushImageToServer(url: String, file: okhttp3.RequestBody) = beautifyTemplateService.submitRequest(url, file)
    }),
) {
    val handlerApi: HandlerApiWithImageRepo = handlerApiWithImageRepo

    /** Makeup of the image at path in the template (serviceStyle, or the template image when it is "no_style"). */
    suspend fun generateTemplate(path: String, styleConfigByImage: String, serviceStyle: String) =
        MakeupTemplateFlow(serviceStyle, styleConfigByImage, this, path)()
}
