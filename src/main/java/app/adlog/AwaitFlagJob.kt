/*
 * Hands waiting on flag to AppUtils.waitWhileTrue, so callers must be in a coroutine.
 */
package app.adlog

import app.utils.AppUtils
import java.util.concurrent.atomic.AtomicBoolean

suspend fun awaitFlag(flag: AtomicBoolean) {
    AppUtils.waitWhileTrue(flag)
}
