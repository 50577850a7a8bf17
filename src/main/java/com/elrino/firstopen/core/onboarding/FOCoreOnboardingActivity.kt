/*
 * Hosts the onboarding pager: it builds the page list from the subclass, attaches it to the
 * ViewPager, and answers each child page's questions about its index, its next sibling and its
 * native ad helper. updateUI must run before any page lookup, because pagerAdapter is lateinit.
 * Moving past the last page either opens VslNativeFullScrReuseActivity, when remote config allows
 * reuse of the full-screen native ad, or takes the interstitial reuse path and then calls
 * completedObFlow before finishing.
 */
package com.elrino.firstopen.core.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.core.ads.InterstitialAdManager
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.component.FOOnboardingHost
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.component.OnboardingLazyPagerAdapter
import com.elrino.firstopen.core.onboarding.component.OnboardingViewPagerItem
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity

abstract class FOCoreOnboardingActivity : CoreFirstOpenActivity(), FOOnboardingHost.Parent {

    protected lateinit var pagerAdapter: OnboardingLazyPagerAdapter<OnboardingFragmentLazyPager>

    abstract fun buildListFragment(): List<OnboardingViewPagerItem<OnboardingFragmentLazyPager>>

    abstract fun completedObFlow()

    abstract val viewPager: ViewPager

    override fun updateUI(savedInstanceState: Bundle?) {
        pagerAdapter =
            OnboardingLazyPagerAdapter(supportFragmentManager, buildListFragment(), this)
        pagerAdapter.attachWithViewPager(viewPager)
    }

    final override fun nextPage() {
        viewPager.apply {
            // This is the last-page check. With 4 pages, currentItem 3 ends the flow, while 0 to 2
            // step forward by one.
            if (currentItem == (pagerAdapter.pages.size - 1)) {
                // Both the reuse check and enableOnb5Screen must be true. This branch finishes
                // without calling completedObFlow.
                if (NativeOBConfig.canReuseNativeFullScrHigh() && getVslTemplate4RemoteConfig().enableOnb5Screen) {
                    startActivity(
                        Intent(this@FOCoreOnboardingActivity, VslNativeFullScrReuseActivity::class.java)
                    )
                    finish()
                } else {
                    // finishOnboardingFlow runs only from onActionDone, so the activity stays open
                    // until the interstitial step reports done.
                    InterstitialAdManager.reuseInterSplash(
                        this@FOCoreOnboardingActivity,
                        isCanReuseInterSplash = getVslTemplate4RemoteConfig().canReuseInterSplash,
                        onActionDone = {
                            finishOnboardingFlow()
                        },
                    )
                }
            } else {
                currentItem = currentItem + 1
            }
        }
    }

    private fun finishOnboardingFlow() {
        completedObFlow()
        finish()
    }

    final override fun getChildrenNativeAd(children: FOOnboardingHost.Children): NativeAdHelper? {
        // The child's position selects its page entry, so each child gets the helper stored on its
        // own page.
        val data = pagerAdapter.pages.get(getIndexOfChildren(children))
        return data.nativeAdHelper
    }

    final override fun getIndexOfChildren(children: FOOnboardingHost.Children): Int {
        // Both getChildrenNativeAd and getNextChildren use this result directly as a list index.
        return pagerAdapter.indexOf { it == children }!!
    }

    final override fun getNextChildren(children: FOOnboardingHost.Children): FOOnboardingHost.Children? {
        val index = getIndexOfChildren(children)
        // This is null for the last page, or when the next page's fragment is not a Children.
        return pagerAdapter.pages.getOrNull(index + 1)?.fragment as? FOOnboardingHost.Children
    }

    final override fun cancelAdNextScreen() {
        val currentPage = viewPager.currentItem
        // Picks the first Onboarding page after the current one. For example, with the current
        // page at 1 and Onboarding pages at 0, 2 and 3, page 2 is picked and only its ad is
        // cancelled.
        val nextChildren =
            pagerAdapter.pages.mapIndexed { index, it -> index to it.fragment }
                .first { it.second is FOOnboardingHost.Children.Onboarding && it.first > currentPage }
        (nextChildren.second as? FOOnboardingHost.Children.Onboarding)?.cancelAd()
    }

    /**
     * Builds a native ad helper from a config with the shimmer always shown. canPreloadAd and
     * preloadKey are handed on to setEnablePreloadWithKey.
     */
    fun createNativeAdHelperByConfig(config: NativeConfig): NativeAdHelper {
        return NativeFactory.createNativeHelper(
            this,
            this,
            NativeFactory.createNativeConfig(
                config.adUnitId,
                showAd = config.canShowAd,
                showShimmer = true,
                layoutCustomNativeAd = config.layoutId
            )
        ).apply {
            setEnablePreloadWithKey(config.canPreloadAd, config.preloadKey)
            // Preloading on resume is switched off here, and the content fragment sets the same
            // option again when it binds its views.
            setPreloadAdOption(
                NativeAdPreloadClientOption.builder()
                    .setPreloadOnResume(false)
                    .build()
            )
        }
    }
}
