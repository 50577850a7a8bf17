/*
 * Suspends the caller while a remote config fetch runs. It builds settings through
 * RemoteConfigSettingsInit, applies them to the object returned by j_2.k(), and starts the fetch
 * task. A ParamsBuilder completion listener receives this fetcher and the continuation.
 */
package app.remoteconfig3

import app.apikey2.ServiceApiKeyStore
import app.style.repo.StyleRepository
import com.facebook.appevents.j_2
import fitting.FittingStateSource
import kotlinx.coroutines.suspendCancellableCoroutine
import remoteconfig.RemoteConfigSettingsBuilder
import settings.Clock
import tasks.ParamsBuilder

class RemoteConfigFetcher(
    val styleRepository: StyleRepository,
    val fittingPref: ServiceApiKeyStore
): FittingStateSource {

    suspend fun fetchConfig() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val remoteConfig = j_2.k()

            val settings = Clock(
                RemoteConfigSettingsBuilder().also {
                    RemoteConfigSettingsInit.invoke(it) }
            )
            // The settings are applied before the fetch task is created.
            remoteConfig.applySettings(settings)
            remoteConfig.fetchTask().addOnCompleteListener(
                ParamsBuilder(this, false, continuation, 12)
            )
        }
    }
}
