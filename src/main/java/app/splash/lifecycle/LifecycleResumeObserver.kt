package app.splash.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import ui.camera.CameraFragment
import ui.camera.CameraSuspendTask

/**
 * LifecycleEventObserver that fires the guarded callback on ON_RESUME.
 *
 * Delegates the actual callback execution to [LifecycleGuardedContinuation],
 * which uses a Mutex to ensure the callback runs exactly once.
 */
class LifecycleResumeObserver(
    private val lifecycleOwner: CameraFragment,
    private val mutex: Mutex,
    private val attached: Ref.BooleanRef,
    private val adLoader: CameraSuspendTask
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every ON_RESUME launches a coroutine; the shared flag and mutex keep the callback to a
        // single execution.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Launched in the fragment's scope, so it is cancelled if the fragment is destroyed
            // before the lock is taken.
            lifecycleOwner.lifecycleScope.launch {
                LifecycleGuardedContinuation(
                    mutex, attached, adLoader, lifecycleOwner, this@LifecycleResumeObserver
                ).run(this)
            }
        }
    }
}
