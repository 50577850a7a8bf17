/*
 * Runs on each emitted tick: waits one second, or, once the banner is shown, waits three seconds
 * and cancels the collecting scope.
 */
package com.elrino.firstopen.vsltemplate2.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal class DelayedCancelCollector(
    val activity: VslTemplate2SplashActivity,
    val scope: CoroutineScope
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        if (activity.bannerShown.get()) {
            delay(3000)
            scope.cancel()
        }
        delay(1000)
    }
}
