package app.beautify2

import app.makeup.api.MakeupApi
import handler.FileService

/**
 * Groups the makeup API with the file service that the template flows fetch through.
 */
class BeautifyRepository(
    val beautifyTemplateService: MakeupApi,
    handlerApiWithImageRepo: FileService,
) {
    val handlerApi: FileService = handlerApiWithImageRepo
}
