/*
 * Switches to the IO dispatcher and runs an ArtTaskLambda block built from this repository, with
 * its API and handler, and the given URI; that block's result is returned.
 */
package ai.removebg

import Ak.ApiHandler
import app.alledor.ArtTaskLambda
import app.network.api.RemoveBackgroundApi
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveBgRepositoryImpl(
    val restoreService: RemoveBackgroundApi,
    val handlerApiWithImageRepo: ApiHandler,
) : RemoveBgRepository {

    override suspend fun genRemoveBgAi(uri: String) =
        withContext(Dispatchers.IO, ArtTaskLambda(this, uri, null, 10))
}
