package com.elrino.firstopen.core.onboarding.component

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

/**
 * A custom FragmentPagerAdapter that supports lazy loading of fragments in a ViewPager.
 */
open class OnboardingLazyPagerAdapter<T : OnboardingFragmentLazyPager>(
    fm: FragmentManager, val pages: List<OnboardingViewPagerItem<T>>,
    lifecycleOwner: LifecycleOwner,
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    /**
     * Starts at -1 so the first onPageSelected finds no previous page to unselect.
     */
    private var currentIndex: Int = -1
    private var viewPager: ViewPager? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Order matters: the old page is told it lost selection before currentIndex moves, so it
        // is never notified twice or skipped.
        override fun onPageSelected(position: Int) {
            pages.getOrNull(currentIndex)?.fragment?.let {
                it.onFragmentUnSelected()
            }
            currentIndex = position
            pages.getOrNull(position)?.fragment?.let {
                it.updateUiIfNeed(false)
                it.onFragmentSelected()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                // Drops the listener and the ViewPager reference when the owner is destroyed, so
                // the adapter does not hold the view past its lifecycle.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewPager?.removeOnPageChangeListener(pageChangeListener)
                    viewPager = null
                }
            }
        })
    }

    /**
     * Attaches this adapter to a ViewPager and configures lazy loading.
     * @param currentIndex The index of the page to select first; ignored when outside the range of `pages`.
     */
    fun attachWithViewPager(viewPager: ViewPager, currentIndex: Int = 0) {
        this.viewPager = viewPager
        // Every page is prepared for lazy loading before the adapter is set, so no fragment is
        // created by the pager first.
        pages.map { it.fragment }.forEach {
            it.invokeLazyPager()
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        viewPager.adapter = this
        // Keeps all pages alive offscreen; selection callbacks, not page creation, drive lazy
        // loading. With 4 pages the limit is 4.
        viewPager.offscreenPageLimit = count
        if (currentIndex in 0..<count) {
            // setCurrentItem with no animation may not fire onPageSelected for the initial page,
            // so the first page is updated by hand with true and the index stored directly.
            viewPager.setCurrentItem(currentIndex, false)
            pages.getOrNull(currentIndex)?.let {
                it.fragment.updateUiIfNeed(true)
            }
            this.currentIndex = currentIndex
        }
    }

    /**
     * Returning null stops the pager from restoring fragment state, since the fragments come from
     * pages.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].fragment

    fun getItemAt(position: Int): OnboardingViewPagerItem<T> = pages[position]

    /**
     * Ids come from pageId, so pages must keep unique ids for the fragment manager to tell them
     * apart.
     */
    override fun getItemId(position: Int): Long = pages[position].pageId

    /**
     * Finds the index of an item in the `pages` list that matches the given condition.
     * @param condition A lambda function that takes an item of type [T] and returns `true` if it matches the desired condition, `false` otherwise.
     * @return The index of the first item that satisfies the condition, or `null` if no such item is found.
     */
    fun indexOf(condition: (item: T) -> Boolean): Int? {
        val index = pages.indexOfFirst {
            condition(it.fragment)
        }
        return if (index == -1) {
            null
        } else {
            index
        }
    }

}
