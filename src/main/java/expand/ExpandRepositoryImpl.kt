/*
 * Runs the outpainting request on the IO dispatcher and maps the response to an ArtResult holding
 * the image URL, or to an ErrorResult holding the status message and code.
 */
package expand

import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import expand2.ExpandAiParams
import handler.ApiHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.ImageOutpaintingApi
import result.ArtResult
import result.ErrorResult

class ExpandRepositoryImpl(
    val expandService: ImageOutpaintingApi,
    val handlerApiWithImageRepo: ApiHandler,
) : ExpandRepository {

    override suspend fun genExpandAi(params: ExpandAiParams) =
        withContext(Dispatchers.IO) {
            val response = expandService.createImageOutpainting(params)
            if (response.status.isSuccess) {
                // The URL is null whenever response.data or its nested data is null, so a
                // successful status can still yield an ArtResult with no URL.
                ArtResult(response.data?.data?.url)
            } else {
                ErrorResult(Throwable(response.status.message), response.status.code)
            }
        }
}
