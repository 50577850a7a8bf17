package com.elrino.firstopen.core.onboarding.component

import app.onboarding.fragment3.BaseOnboardingFragment

/**
 * Onboarding page whose UI is set up only once the pager reaches it. The lazy mechanics (preloaded
 * flag, one-shot load, state flow) are the app's [BaseOnboardingFragment]; this class gives them
 * the first-open SDK's names.
 */
abstract class OnboardingFragmentLazyPager : BaseOnboardingFragment() {

    abstract fun getLayoutRes(): Int

    /** Runs each time the page's views are (re)bound. */
    open fun updateUI() {}

    open fun onFragmentSelected() {}

    open fun onFragmentUnSelected() {}

    /**
     * These overrides are final, so subclasses hook in only through the first-open names.
     */
    final override fun getLayoutId(): Int = getLayoutRes()

    final override fun setupViews() = updateUI()

    final override fun onActivated() = onFragmentSelected()

    final override fun onDeactivated() = onFragmentUnSelected()

    /** Marks the page as handled by the pager, so it waits for [updateUiIfNeed] instead of loading itself. */
    fun invokeLazyPager() {
        // compareAndSet leaves a flag that is already set alone, so repeated calls have no effect.
        preloaded.compareAndSet(false, true)
    }

    /** [isFirstPage] binds at once; otherwise the page activates when it is resumed. */
    fun updateUiIfNeed(isFirstPage: Boolean) = load(fromFlow = isFirstPage)
}
