/*
 * Produces lazily built values for an OnboardingContentFragment by kind: 0 makes a
 * UiConfigRepository, 1 loads its UI config, and any other kind registers an AdCallbackTask on the
 * page's native ad helper, returning it or null.
 */
package app.onboarding.fragment2

import app.ads2.AdCallbackTask
import app.onboarding.UiConfigRepository

internal class LazyInitializer(
    private val owner: OnboardingContentFragment,
    private val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> UiConfigRepository(owner.requireContext())
            1 -> (owner.contentConfigLazy.value as UiConfigRepository).loadUiConfig()
            else -> {
                val host = owner.parentOnboarding as BaseOnboardingActivity
                val pos = host.getPagerAdapter().items[host.indexOfChild(owner)]
                pos.nativeAdHelper?.also { helper ->
                    helper.addAdCallback(AdCallbackTask(5, owner, helper))
                }
            }
        }
}
