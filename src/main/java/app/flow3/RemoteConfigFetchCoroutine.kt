/*
 * Turns a remote config fetch task into a suspending call. Settings are applied to the source's
 * config object first. The fetch's completion listener, failure listener and cancellation handler
 * then all receive the same AtomicBoolean and continuation.
 */
package app.flow3

import com.facebook.appevents.j_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.CancellationHandler
import app.apikey.ResumeOnFailureListener
import tasks.TaskCompleteListener

internal suspend fun remoteConfigFetchCoroutine(source: RemoteConfigSource): Any? {
        return suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            source.firebaseConfig.h(
                j_2.q(RemoteConfigSettingsInit)
            )

            // a() starts the fetch and returns the task that both listeners attach to.
            source.firebaseConfig.a()
                .addOnCompleteListener(TaskCompleteListener(resumed, source, 8, continuation))
                .addOnFailureListener(ResumeOnFailureListener(resumed, continuation, 3))

            continuation.invokeOnCancellation(CancellationHandler(resumed, continuation, 3))
        }
    }
