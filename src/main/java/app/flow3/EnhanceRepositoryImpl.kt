/*
 * Wraps an inner enhance repository so that the enhancement call first sets ApiKeyHolder.apiKey.
 * The key comes from preferences. When none is stored, a remote config fetch runs before the key
 * is read again. A failed fetch returns an error result and the service is never called.
 */
package app.flow3

import apikey.ApiKeyHolder
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import app.prefs.EnhancePreferences
import result.ErrorResult

class EnhanceRepositoryImpl(
    val repository: EnhanceRepository,
    private val remoteConfig: RemoteConfigProvider,
    private val sharedPref: EnhancePreferences
) : EnhanceRepository {
        // Uses the stored API key, fetching the remote config first when none is stored.
        suspend fun ensureApiKey(
            block: suspend () -> Any?
        ): Any? {
            val apiKey = sharedPref.prefs.getString("service_api_key", "") ?: ""
            if (apiKey.length > 0) {
                ApiKeyHolder.apiKey = sharedPref.prefs.getString("service_api_key", "") ?: ""
                return block()
            }

            val fetched = remoteConfig.fetchWithTimeout()
            if (!fetched) {
                // The error is returned as a value, not thrown, so callers get it through the same
                // Any? result.
                return ErrorResult(Throwable("can't get api key"), -101)
            }

            // The key is read from preferences again after the fetch, instead of reusing the empty
            // value read above.
            ApiKeyHolder.apiKey = sharedPref.prefs.getString("service_api_key", "") ?: ""
            return block()
        }

        override suspend fun genEnhanceImageAi(
            imageUrl: String
        ): Any? {
            // The wrapper itself is passed, so the inner repository is reached only after the key
            // has been set.
            return ensureApiKey { enhanceImageAi(this, imageUrl) }
        }
}
