/*
 * Adapts a created call for a suspend function. The call and the caller's continuation (the last
 * argument) go to UploadCallback.awaitUnit when unitResult is set, otherwise to
 * UploadCallback.await, and that result is returned.
 */
package app.network2

import app.net.dns.NetworkClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendCallAdapter(
    dispatchers: DispatchersKt?,
    networkClient: NetworkClient?,
    imageException: ImageException?,
    method: FittingService?,
    val unitResult: Boolean
) : BaseCallAdapter(dispatchers, networkClient, imageException) {
    val factory: FittingService? = method

    override fun adapt(request: VideoCacheManager?, arguments: Array<Any?>?): Any? {
        // Creating the call and reading the continuation happen outside the try, so errors there
        // reach the caller directly.
        val call = factory!!.createCall(request) as ExpandService
        val cont = arguments!![arguments.size - 1] as Continuation<*>
        try {
            if (unitResult) {
                return UploadCallback.awaitUnit(call, cont)
            }
            return UploadCallback.await(call, cont)
        } catch (t: VirtualMachineError) {
            throw t
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (t: Throwable) {
            UploadCallback.fail(t, cont)
            return COROUTINE_SUSPENDED
        }
    }
}
