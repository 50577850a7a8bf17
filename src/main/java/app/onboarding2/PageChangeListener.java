/*
 * ViewPager page listener whose behavior depends on kind. Kind 0 belongs to a
 * VslTemplate4OnboardingActivity and re-attaches its dots indicator to its pager each time
 * scrolling becomes idle. Kind 1 belongs to an OnboardingPagerAdapter: on page selection it
 * deactivates the previously current fragment, records the new index, then loads and activates the
 * new fragment. Any other kind forwards scroll progress to a CacheFailed owner. Every other
 * pairing of callback and kind does nothing.
 */
package app.onboarding2;

import pager.CacheFailed;

import app.onboarding.fragment3.BaseOnboardingFragment;
import app.onboarding.fragment3.OnboardingPagerAdapter;
import app.onboarding.fragment3.OnboardingViewPagerItem;

import androidx.viewpager.widget.ViewPager;

import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity;

import kotlin.collections.CollectionsKt;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final int kind;

    public PageChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void applyReset(int value) {
    }

    private final void applySelection(int value) {
    }

    private final void handleIdle(int value) {
    }

    private final void handleSettled(int value) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                VslTemplate4OnboardingActivity vslTemplate4OnboardingActivity = (VslTemplate4OnboardingActivity) this.owner;
                // 0 is ViewPager.SCROLL_STATE_IDLE, so the indicator is not re-attached while a
                // drag or a settle is in progress.
                if (state == 0) {
                    vslTemplate4OnboardingActivity.getDotsIndicator().attachTo(vslTemplate4OnboardingActivity.getViewPager());
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                ((CacheFailed) this.owner).notifyScroll(positionOffset, position);
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                OnboardingPagerAdapter onboardingPagerAdapter = (OnboardingPagerAdapter) this.owner;
                // getOrNull returns null when currentIndex lies outside items, such as -1 or one
                // past the end, and then nothing is deactivated.
                OnboardingViewPagerItem onboardingViewPagerItem = (OnboardingViewPagerItem) CollectionsKt.getOrNull(onboardingPagerAdapter.items, onboardingPagerAdapter.currentIndex);
                if (onboardingViewPagerItem != null) {
                    onboardingViewPagerItem.fragment.onDeactivated();
                }
                // The index is updated before the new fragment loads, so code run from load or
                // onActivated already sees the new position.
                onboardingPagerAdapter.currentIndex = position;
                OnboardingViewPagerItem onboardingViewPagerItem2 = (OnboardingViewPagerItem) CollectionsKt.getOrNull(onboardingPagerAdapter.items, position);
                if (onboardingViewPagerItem2 != null) {
                    BaseOnboardingFragment baseOnboardingFragment = onboardingViewPagerItem2.fragment;
                    // load(false) runs before onActivated. When position lies outside items, both
                    // calls are skipped, but currentIndex still takes the new value.
                    baseOnboardingFragment.load(false);
                    baseOnboardingFragment.onActivated();
                    return;
                }
                return;
            default:

        }
    }

    private final void updateOffset(float offset, int first, int second) {
    }

    private final void updateScroll(float offset, int first, int second) {
    }
}
