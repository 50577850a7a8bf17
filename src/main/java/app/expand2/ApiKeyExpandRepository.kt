/*
 * Wraps an ExpandRepository so that each expand request runs only after ApiKeyHolder holds the
 * service API key. genExpandAi wraps its params in an ExpandAiCall and passes it to runWithApiKey.
 * A stored key is used at once; otherwise runWithApiKey first waits for a remote config fetch.
 */
package app.expand2

import android.graphics.Bitmap
import app.prefs3.ExpandPreferences
import auth.ApiKeyHolder
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import expand2.ExpandAiParams
import result.ErrorResult
import result.NetworkResult

class ApiKeyExpandRepository(
    val expandRepository: ExpandRepository,
    val remoteConfig: RemoteConfigSource,
    private val sharedPref: ExpandPreferences
) : ExpandRepository {

    suspend fun runWithApiKey(block: ExpandAiCall): NetworkResult<Bitmap?> {
        if (sharedPref.serviceApiKey.isNotEmpty()) {
            ApiKeyHolder.apiKey = sharedPref.serviceApiKey
            return block.invoke()
        }
        // Reached only when the stored key is empty; a failed or timed-out fetch returns error
        // code -101, and the delegate repository is never called.
        val configLoaded = (remoteConfig as RemoteConfigFetcher).awaitFetch()
        if (!configLoaded) {
            return ErrorResult(Throwable("can't get api key"), -101)
        }
        ApiKeyHolder.apiKey = sharedPref.serviceApiKey
        return block.invoke()
    }

    override suspend fun genExpandAi(params: ExpandAiParams): NetworkResult<Bitmap?> {
        return runWithApiKey(
            ExpandAiCall(
                repository = this,
                params = params
            )
        )
    }
}
