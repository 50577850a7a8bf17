/*
 * Collects the native ad manager's adState, wrapped in ClothesFlow, and passes each emitted value
 * to an OnboardingStateCollector bound to the same fragment and manager.
 */
package app.onboarding.flow

import C5.NativeAdManager
import pl.CoroutineScope
import sl.ClothesFlow
import sl.FlowLauncher

class OnboardingFlowCollector(
    @JvmField val owner: OnboardingAdFragment,
    @JvmField val nativeAdManager: NativeAdManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = nativeAdManager.adState
        val flow = ClothesFlow(stateFlow)
        FlowLauncher.collectEach(flow, OnboardingStateCollector(owner, nativeAdManager))
    }
}
