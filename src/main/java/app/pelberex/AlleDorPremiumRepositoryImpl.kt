/*
 * Generates premium AI art by running an ArtTaskLambda built from this repository and the request.
 * It uses the API service and handler held here.
 */
package app.pelberex

import app.alledor.GenArtRequest
import app.network.api.ElnoNexApi
import app.network.api.ApiHandler
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlleDorPremiumRepositoryImpl(val artService: ElnoNexApi, val handlerApiWithImageRepo: ApiHandler):AlleDorPremiumRepository {
    /**
     * The task runs on the IO dispatcher, and the caller suspends until it returns or throws.
     */
    override suspend fun genArtAiPremium(genArtRequest: GenArtRequest): ArtResult =
        withContext(Dispatchers.IO) { ArtTaskLambda(
            this@AlleDorPremiumRepositoryImpl,
            genArtRequest
        ).invoke() }
}
