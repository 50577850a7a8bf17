/*
 * Builds an application-wide coroutine scope on the IO dispatcher under a supervisor job, then
 * registers a KoinLifecycleObserver holding that scope on the process lifecycle when invoked with
 * a Koin receiver.
 */
package app.databinding

import androidx.lifecycle.ProcessLifecycleOwner
import com.elrino.perfectme.App
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin

internal class AppStartupAction(
    private val app: App,
) {
    suspend operator fun Koin.invoke() {
        val applicationScope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(KoinLifecycleObserver(applicationScope))
    }
}
