/*
 * Runs the manager's config fetch under a 3600-second limit. A timeout, an exception or a
 * non-Boolean result becomes false.
 */
package fetch

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun RemoteConfigManager.configTimeoutCoroutine(): Boolean {
    return try {
        withTimeoutOrNull(3600L.toDuration(DurationUnit.SECONDS)) {
            fetchConfigCoroutine(this@configTimeoutCoroutine)
        } as? Boolean ?: false
    } catch (e: Exception) {
        false
    }
}
