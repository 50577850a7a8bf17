/*
 * Bridges two callback styles into one CancellableContinuation. Call responses and failures resume
 * it with success or failure. A Play services Task completion resumes it with the result or the
 * exception, or cancels it.
 */
package app.network2

import app.async.CancellableContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>
) : FaceBeautyRepositoryV2, OnCompleteListener<Any?> {
    override fun onResponse(call: ExpandService, response: ApiResponse) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: ExpandService, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first. A canceled task with no exception cancels the
        // continuation with a null cause instead of resuming it.
        val cause = task.exception
        if (cause == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
            return
        }
        continuation.resumeWith(Result.failure(cause))
    }
}
