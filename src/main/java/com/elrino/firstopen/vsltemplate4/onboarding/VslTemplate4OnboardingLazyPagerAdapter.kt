/*
 * Pager adapter that hands the base adapter the fragment already stored in each page item, so it
 * creates no fragments.
 */
package com.elrino.firstopen.vsltemplate4.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.component.OnboardingLazyPagerAdapter
import com.elrino.firstopen.core.onboarding.component.OnboardingViewPagerItem

class VslTemplate4OnboardingLazyPagerAdapter<T : OnboardingFragmentLazyPager>(
    fm: FragmentManager,
    pages: List<OnboardingViewPagerItem<T>>,
    lifecycleOwner: LifecycleOwner
) : OnboardingLazyPagerAdapter<T>(fm, pages, lifecycleOwner) {
    override fun getItem(position: Int): Fragment {
        // Gives back the same instance each call for a position, and a position outside pages
        // throws.
        return pages[position].fragment
    }
}
