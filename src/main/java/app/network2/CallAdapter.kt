/*
 * Turns a created call into either the call object itself or a suspended result. Kind 0 returns
 * the call directly. Any other kind wraps the caller's continuation in a cancellable one, links
 * cancellation to the call through CallCanceller, and enqueues the call with a
 * ContinuationCallback that resumes it.
 */
package app.network2

import app.async.CancellableContinuation
import app.net.dns.NetworkClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

class CallAdapter(
    dispatchers: DispatchersKt?,
    networkClient: NetworkClient?,
    imageException: ImageException?,
    method: FittingService?,
    val kind: Int
) : BaseCallAdapter(dispatchers, networkClient, imageException) {
    val factory: FittingService? = method

    override fun adapt(request: VideoCacheManager?, arguments: Array<Any?>?): Any? {
        if (kind == 0) {
            val result = factory!!.createCall(request)
            return result
        }
        // Suspends the caller's coroutine until the enqueued call completes.
        val call = factory!!.createCall(request) as ExpandService
        // Kotlin passes a suspend function's continuation as its last argument, so the final array
        // element is the caller's coroutine.
        val cont = arguments?.get(arguments.size - 1) as Continuation<Any?>
        var coroutineResult: Any?
        try {
            val cont2 = CancellableContinuation<Any?>(
                1,
                cont.intercepted()
            )
            cont2.initCancellability()
            // The cancel hook is registered before enqueue, so cancelling the coroutine at any
            // point after this cancels the call.
            cont2.invokeOnCancellation(CallCanceller(call, 2))
            call.enqueue(ContinuationCallback(cont2))
            coroutineResult = cont2.getResult()
        } catch (e: Exception) {
            // Setup or enqueue errors go to UploadCallback.fail with the original continuation.
            // COROUTINE_SUSPENDED tells the caller that the outcome arrives through that
            // continuation.
            UploadCallback.fail(e, cont)
            return COROUTINE_SUSPENDED
        }
        return coroutineResult
    }
}
