/*
 * Observes lifecycle events as a Koin component; its resume handler only forwards to the default
 * DefaultLifecycleObserver implementation.
 */
package app.databinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

internal class KoinLifecycleObserver(
    applicationScope: CoroutineScope,
) : DefaultLifecycleObserver, KoinComponent {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
