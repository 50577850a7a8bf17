/*
 * Suspends until the manager's config fetch task reports back. The completion listener, failure
 * listener and cancellation handler all receive the same AtomicBoolean and continuation. No
 * settings are applied before the fetch starts.
 */
package fetch

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.CancellationHandler
import app.apikey.ResumeOnFailureListener
import tasks.TaskCompleteListener

internal suspend fun fetchConfigCoroutine(manager: RemoteConfigManager): Any? {
    return suspendCancellableCoroutine { continuation ->
        val resumed = AtomicBoolean(false)
        // a() starts the fetch and returns the task that the listeners attach to.
        manager.remoteConfig.a()
            .addOnCompleteListener(TaskCompleteListener(resumed, manager, 7, continuation))
            .addOnFailureListener(ResumeOnFailureListener(resumed, continuation, 2))
        continuation.invokeOnCancellation(CancellationHandler(resumed, continuation, 2))
    }
}
