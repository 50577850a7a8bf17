package app.splash.lifecycle

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import ui.camera.CameraFragment
import ui.camera.CameraSuspendTask

/**
 * Lifecycle-aware wrapper that defers a callback until the lifecycle reaches RESUMED.
 *
 * On creation:
 * 1. Snapshots the current lifecycle state
 * 2. If already RESUMED and not executed, runs the callback immediately
 * 3. Registers [LifecycleResumeObserver] for future RESUMED transitions
 *
 * Ensures the callback runs only once per activity lifecycle.
 *
 * @param lifecycleOwner The fragment whose lifecycle to observe
 * @param lifecycleMutex Guard for the one-time execution logic
 * @param attached       Flag tracking whether the callback has already run
 * @param adLoader       The callback to execute on resume
 */
internal class LifecycleWaitContinuation(
    private val lifecycleOwner: CameraFragment,
    private val lifecycleMutex: Mutex,
    private val attached: Ref.BooleanRef,
    private val adLoader: CameraSuspendTask
) {
    suspend fun run(scope: CoroutineScope) {
        // The state is read before taking the lock, so a resume while waiting is handled by the
        // observer instead.
        val currentState = lifecycleOwner.lifecycle.currentState
        lifecycleMutex.lock()
        try {
            // Not resumed yet means nothing runs now; the observer added below waits for
            // ON_RESUME.
            if (currentState == Lifecycle.State.RESUMED && !attached.element) {
                adLoader.invoke(scope)
                attached.element = true
            }
        } finally {
            lifecycleMutex.unlock()
        }
        // Added even when the callback already ran; its later runs see the flag set and do
        // nothing. If the lifecycle is already resumed, adding it delivers ON_RESUME at once,
        // which is also harmless thanks to the flag.
        lifecycleOwner.lifecycle.addObserver(
            LifecycleResumeObserver(lifecycleOwner, lifecycleMutex, attached, adLoader)
        )
    }
}
