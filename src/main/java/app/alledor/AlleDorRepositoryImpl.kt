/*
 * Runs AI art generation on the IO dispatcher by handing the repository and request to a case-0
 * ArtTaskLambda, which uploads the request file through handlerApiWithImageRepo.
 */
package app.alledor

import app.model.GenArtRequest
import app.network.api.ImageAiApi
import app.network.handler.ApiHandler
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlleDorRepositoryImpl(
    val artService: ImageAiApi,
    val handlerApiWithImageRepo: ApiHandler
) : AlleDorRepository {

    override suspend fun genArtAi(
        request: GenArtRequest
    ): Any? = withContext(Dispatchers.IO) {

        ArtTaskLambda(0, this@AlleDorRepositoryImpl, request).run(null)
    }
}
