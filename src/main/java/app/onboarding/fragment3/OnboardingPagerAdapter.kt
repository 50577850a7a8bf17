package app.onboarding.fragment3

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.onboarding2.PageChangeListener

/**
 * Pager of the onboarding pages. Only the current page is resumed; selection changes go through
 * [pageChangeListener] (PageChangeListener kind 1), which deactivates the old page and loads and
 * activates the new one.
 */
@Suppress("DEPRECATION")
class OnboardingPagerAdapter(
    fm: FragmentManager,
    @JvmField val items: MutableList<OnboardingViewPagerItem>,
    lifecycleOwner: LifecycleOwner,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** -1 until a page is selected, so the first selection has no page to deactivate. */
    @JvmField
    var currentIndex: Int = -1

    /**
     * Holds this adapter, so it is removed from the pager on destroy.
     */
    val pageChangeListener: ViewPager.OnPageChangeListener = PageChangeListener(this, 1)

    private var viewPager: ViewPager? = null

    init {
        // The pager reference and the listener are dropped with the host, not kept past it.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewPager?.removeOnPageChangeListener(pageChangeListener)
                viewPager = null
            }
        })
    }

    fun setupViewPager(viewPager: ViewPager) {
        // Only stores the pager; ON_DESTROY uses it to detach the listener.
        this.viewPager = viewPager
    }

    override fun getCount(): Int = items.size

    /**
     * Returns the fragment held in items, not a new one.
     */
    override fun getItem(position: Int): Fragment = items[position].fragment

    /**
     * FragmentPagerAdapter tags page fragments by this id, so each pageId must be unique and stay
     * fixed for its page.
     */
    override fun getItemId(position: Int): Long = items[position].pageId

    /** The pages come from [items], so the pager restores no fragment state. */
    override fun saveState(): Parcelable? = null
}
