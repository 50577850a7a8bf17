/*
 * Produces the combined onboarding UI config only when the remote-config flag enables it,
 * returning null when the flag is off or when the stored reads outlast the timeout.
 */
package app.onboarding

import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import app.config.ui.AppUiConfig
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull

class DelayedConfigFetch(private val repository: UiConfigRepository) {
    suspend fun fetch(): AppUiConfig? {
        val isEnabled = vslTemplate4RemoteConfig.enableOnboardConfigContent
        if (!isEnabled) return null
        
        // Yields null when the stored configs are not read within 200 ms
        return withTimeoutOrNull(200.milliseconds) { UiConfigCombiner(repository).combine() }
    }
}
