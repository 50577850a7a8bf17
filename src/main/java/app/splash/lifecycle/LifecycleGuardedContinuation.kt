package app.splash.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import ui.camera.CameraFragment
import ui.camera.CameraSuspendTask

/**
 * Runs the guarded callback once when triggered by [LifecycleResumeObserver].
 *
 * Holds the Mutex while checking and running the callback. After the callback
 * has run, it is marked as done and the resume observer is removed.
 *
 * @param mutex          Guard for the one-time execution logic
 * @param attached       Flag tracking whether the callback has already run
 * @param adLoader       The callback to execute on resume
 * @param lifecycleOwner The fragment whose lifecycle is observed
 * @param observer       The lifecycle observer to remove
 */
class LifecycleGuardedContinuation(
    private val mutex: Mutex,
    private val attached: Ref.BooleanRef,
    private val adLoader: CameraSuspendTask,
    private val lifecycleOwner: CameraFragment,
    private val observer: LifecycleResumeObserver
) {
    /**
     * Checking and setting the flag under the lock keeps a concurrent resume and the initial check
     * from both running the callback.
     */
    suspend fun run(scope: CoroutineScope) {
        mutex.lock()
        try {
            if (!attached.element) {
                adLoader.invoke(scope)
                // The flag is set only after invoke returns; if it throws, the flag stays false
                // and a later resume retries.
                attached.element = true
                // Removed only by the run that executes the callback; later resumes just find the
                // flag set.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        } finally {
            mutex.unlock()
        }
    }
}
