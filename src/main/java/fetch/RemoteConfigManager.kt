/*
 * Holds the shared remote config object, an injected dependency and a replaying updates flow.
 * fetchRemoteConfig switches to the IO dispatcher and runs the time-limited fetch, then resumes
 * with that fetch's Boolean result.
 */
package fetch

import Pi.c_2
import injection.Injector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import modules.BeautyViewModelModule
import modules.PhotoViewModelModule
import app.config5.PhotoRepository
import providers.LazyValueProvider
import app.utils.AppUtils

class RemoteConfigManager(
    private val sharedPref: PhotoViewModelModule
) : BeautyViewModelModule {
    private val adConfig: Any = Injector.inject(PhotoRepository::class.java)
    val remoteConfig: c_2 = AppUtils.remoteConfig
    val updates = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    init {
        // The lazy value is created but never read.
        lazy(LazyValueProvider(this, 18))
    }

    /**
     * The result is typed Any?, but it is the Boolean that configTimeoutCoroutine returns.
     */
    suspend fun fetchRemoteConfig(): Any? = withContext(Dispatchers.IO) {
        configTimeoutCoroutine()
    }
}
