/*
 * Runs as a suspending block in a coroutine scope and starts PreloadHelper's full-screen
 * onboarding native ad preload for the held onboarding activity.
 */
package app.onboarding.flow

import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import pl.CoroutineScope
import app.preload3.PreloadHelper

class OnboardingBillingCoroutine(
    @JvmField val activity: VslTemplate3OnboardingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreloadHelper.preloadNativeObFullScreen(activity)
    }
}
