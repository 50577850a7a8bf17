/*
 * Runnable that passes a ResolvableFuture's outcome to a coroutine continuation: a cancelled
 * future cancels it, otherwise the value or failure resumes it.
 */
package app.future

import java.util.concurrent.ExecutionException

import concurrent.ResolvableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

class FutureResumer(
    val future: ResolvableFuture,
    val continuation: CancellableContinuation<Any?>
) : Runnable {
    override fun run() {
        if (future.delegate.isCancelled()) {
            continuation.cancel(null)
        } else {
            try {
                continuation.resumeWith(Result.success(FaceBeautyRepositoryV2.getUninterruptibly(future)))
            } catch (e: ExecutionException) {
                // The ExecutionException wrapper is dropped so the coroutine sees the underlying
                // error.
                val cause: Throwable = e.getCause()!!
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
