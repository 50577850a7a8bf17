package app.expand2

import app.apikey.CancellationListener
import app.apikey.ResumeOnFailureListener
import callbacks.ConfigBuilder
import com.facebook.appevents.j_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Applies the fetch settings, starts the remote config fetch and suspends
 * until one of the registered listeners resumes with the result.
 */
class RemoteFetchAwaiter(
    private val fetcher: RemoteConfigFetcher
) {

    /**
     * The shared flag ensures only the first of completion, failure or cancellation resumes the
     * continuation.
     */
    suspend fun await(): Boolean = suspendCancellableCoroutine { continuation ->
        val resumed = AtomicBoolean(false)

        // Settings are applied before the fetch starts so the fetch uses them.
        fetcher.remoteConfig.h(j_2.q(RemoteConfigSettingsBlock))

        fetcher.remoteConfig.a()
            .addOnCompleteListener(
                ConfigBuilder(
                    resumed, fetcher, 19, continuation
                )
            )
            .addOnFailureListener(
                ResumeOnFailureListener(resumed, continuation, 1)
            )

        // Cancellation goes through the same flag, so a late callback after cancel does not resume
        // again.
        continuation.invokeOnCancellation(
            CancellationListener(resumed, continuation, 1)
        )
    }
}
