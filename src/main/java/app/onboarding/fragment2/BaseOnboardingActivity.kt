/*
 * Runs a ViewPager onboarding flow whose subclasses supply the pager, the page items and a
 * completion action; setupContent builds an OnboardingPagerAdapter around them and loads the first
 * page. Pages look up their position with indexOfChild and move forward with goNext. On the last
 * page, goNext either shows a matching loaded interstitial first or exits at once. In both cases
 * it opens VslTemplate4Onboarding5Activity when a full-screen native ad is ready under one of four
 * preload keys and EnableOnboarding5Screen is on; otherwise it calls onComplete, and the activity
 * finishes either way.
 */
package app.onboarding.fragment2

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import ads.factory.NativeAdFactory
import ads.nativead.NativeAdManager
import adrequest.AdPreloadRequest
import app.config.ConfigDefaults
import app.config.EnableOnboarding5Screen
import app.config.RemoteFlags
import app.config.ShowInterSplashHome
import app.interstitial.InterstitialAdLoader
import app.locale.LocaleBaseActivity
import app.nativeads.preload.NativeAdOption
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.fragment3.OnboardingChild
import app.onboarding.fragment3.OnboardingHost
import app.onboarding.fragment3.OnboardingPagerAdapter
import app.onboarding.fragment3.OnboardingViewPagerItem
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity

@Suppress("DEPRECATION")
abstract class BaseOnboardingActivity : LocaleBaseActivity(), OnboardingHost {

    /**
     * Set only in setupContent, so calling getPagerAdapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: OnboardingPagerAdapter

    fun getPagerAdapter(): OnboardingPagerAdapter = pagerAdapter

    protected abstract fun getViewPager(): ViewPager
    protected abstract fun getItems(): ArrayList<OnboardingViewPagerItem>
    protected abstract fun onComplete()

    override fun setupContent(savedInstanceState: Bundle?) {
        val viewPager = getViewPager()
        val items = getItems()
        // The adapter gets its own mutable copy of the items, so changes to its list do not reach
        // the list getItems returned.
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, items.toMutableList(), this)
        with(getPagerAdapter()) {
            setupViewPager(viewPager)
            // Flags every page's fragment as preloaded before the adapter is attached;
            // compareAndSet leaves already flagged pages as they are.
            items.forEach { it.fragment.preloaded.compareAndSet(false, true) }
            viewPager.addOnPageChangeListener(pageChangeListener)
            viewPager.adapter = this
            // A limit equal to the page count keeps every page alive, so swiping back does not
            // recreate a page.
            viewPager.offscreenPageLimit = items.size
            // With no items the pager stays empty and currentIndex is left unchanged.
            if (items.isNotEmpty()) {
                viewPager.setCurrentItem(0, false)
                items.getOrNull(0)?.fragment?.load(fromFlow = true)
                currentIndex = 0
            }
        }
    }

    /**
     * Builds a native ad manager from the request's ad unit, auto-load flag and load count, starts
     * preloading under the request's key, then sets its preload entry before returning it.
     */
    fun createAdController(
        config: AdPreloadRequest
    ): NativeAdManager {
        val adLoader = NativeAdFactory.create(
            this, this,
            NativeAdFactory.buildConfig(config.adUnitId, config.isAutoLoad, config.loadCount)
        )
        adLoader.preloadAd(config.preloadKey, config.isTest)
        val option =
            NativeAdOption(1, false, false)
        adLoader.preloadEntry = option
        return adLoader
    }

    /**
     * A child missing from the adapter's items gives -1, which takeIf turns into null, so the !!
     * throws NullPointerException.
     */
    fun indexOfChild(children: OnboardingChild): Int {
        return getPagerAdapter().items
            .indexOfFirst { it.fragment == children }
            .takeIf { it != -1 }!!
    }

    /**
     * Example: with three items and currentItem 2, lastIndex 2 matches and the exit path runs; at
     * currentItem 1 the pager scrolls to page 2.
     */
    fun goNext() {
        val currentItemIndex = getViewPager().currentItem
        if (getPagerAdapter().items.lastIndex == currentItemIndex) {
            // The interstitial is used only when one is loaded, ShowInterSplashHome is on and the
            // loaded ad's unit id equals RemoteFlags' secondary text.
            if (InterstitialAdLoader.getLoadedAd() != null &&
                ConfigDefaults.defaultKey.readBoolean(ShowInterSplashHome.instance) &&
                InterstitialAdLoader.getLoadedAd()?.getAdUnitId() == RemoteFlags.instance.getSecondaryText()) {
                // The choice of next screen is deferred to hideAdCallback instead of being made
                // now.
                InterstitialAdLoader.showAd(
                    this, InterstitialAdLoader.getLoadedAd(), hideAdCallback = {
                        val nativeFullscreenKeys = arrayOf(
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                        )
                        val preloader = NativeAdPreloader.instance.getInstance()
                        val hasReadyAd = nativeFullscreenKeys.any { key ->
                            preloader.getReadyAds(key).isNotEmpty()
                        }

                        if (hasReadyAd &&
                            ConfigDefaults.defaultKey.readBoolean(EnableOnboarding5Screen.instance)
                        ) {
                            startActivity(Intent(this@BaseOnboardingActivity,
                                VslTemplate4Onboarding5Activity::class.java))
                            finish()
                            // Returning from the lambda skips onComplete, so the completion action
                            // does not run when the extra screen opens.
                            return@showAd
                        }
                        onComplete()
                        finish()
                    }
                )
            } else {
                // A preloaded full-screen native ad leads to the extra onboarding screen
                val nativeFullscreenKeys = arrayOf(
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                )
                val preloader = NativeAdPreloader.instance.getInstance()
                val hasReadyAd = nativeFullscreenKeys.any { key ->
                    preloader.getReadyAds(key).isNotEmpty()
                }

                if (hasReadyAd &&
                    ConfigDefaults.defaultKey.readBoolean(EnableOnboarding5Screen.instance)
                ) {
                    startActivity(Intent(this, VslTemplate4Onboarding5Activity::class.java))
                    finish()
                    return
                }
                onComplete()
                finish()
            }
        } else {
            getViewPager().setCurrentItem(getViewPager().currentItem + 1)
        }
    }
}
