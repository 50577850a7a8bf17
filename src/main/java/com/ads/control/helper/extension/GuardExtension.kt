package com.ads.control.helper.extension

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/**
 * A waiter resumes up to 50 ms after the flag drops.
 */
private const val GUARD_POLL_MS = 50L

/** Suspends while [flag] is raised (a load in flight) and returns once it is lowered. */
suspend fun guardUntilTrue(flag: AtomicBoolean) {
    // Returns immediately when the flag is already false.
    while (flag.get()) delay(GUARD_POLL_MS)
}

/**
 * Without its own JVM name, this extension would compile to the same static signature as the
 * function above.
 */
@JvmName("guardUntilTrueReceiver")
suspend fun AtomicBoolean.guardUntilTrue() = guardUntilTrue(this)
