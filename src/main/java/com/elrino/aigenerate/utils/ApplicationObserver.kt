/*
 * Refreshes the shared server clock from a lifecycle callback; the fetch is launched in the
 * injected scope, so onStart returns at once.
 */
package com.elrino.aigenerate.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Each time the app comes to the foreground, the server clock is fetched again. */
class ApplicationObserver(
    private val coroutineScope: CoroutineScope,
    private val timeStampRepository: TimeStampRepository,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        coroutineScope.launch {
            // On failure the previous AiServiceConfig.timeStamp stays in place; only an error line
            // is logged.
            timeStampRepository.getTimeStampFromServer()
                .onSuccess { AiServiceConfig.timeStamp = it }
                .onFailure { AiServiceLogger.e("ApplicationObserver", "timestamp: ${it.message}") }
        }
    }
}
