package com.elrino.perfectme.ui.adapter.home.holder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrino.perfectme.R
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.ui.adapter.home.BannerPager
import com.elrino.perfectme.ui.adapter.home.IHomeListener

/** The banner slider row: pages swipe on by themselves every [SWIPE_DELAY] ms while started. */
class BannerViewHolder(view: View, listener: () -> IHomeListener?) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter's click callback calls listener() on each tap, so the current listener is used,
     * and a null listener makes the tap do nothing.
     */
    private val pager: ViewPager2 = view.findViewById(R.id.vp_banner)
    private val adapter = BannerPager { banner -> openBanner(listener(), banner) }
    /**
     * Bound to the main looper because the runnable moves the pager, which must happen on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val swipe = object : Runnable {
        override fun run() {
            // Steps one page and wraps from the last page to the first: with 3 pages, page 2 goes
            // to 0. With 0 or 1 page the pager stays put, but the loop keeps running.
            if (adapter.itemCount > 1) pager.currentItem = (pager.currentItem + 1) % adapter.itemCount
            // Reposts itself, so the loop runs until cancelAutoSwipe removes it.
            handler.postDelayed(this, SWIPE_DELAY)
        }
    }

    init {
        pager.adapter = adapter
    }

    fun bind(banners: List<BannerModel>) = adapter.submit(banners)

    fun startAutoSwipe() {
        // Clears any pending swipe first, so calling start twice never runs two loops at once
        // (which would double the speed).
        handler.removeCallbacks(swipe)
        handler.postDelayed(swipe, SWIPE_DELAY)
    }

    fun cancelAutoSwipe() = handler.removeCallbacks(swipe)

    companion object {
        const val SWIPE_DELAY = 3000L

        /** A banner opens its feature; a switched-off feature's banner does nothing. */
        fun openBanner(listener: IHomeListener?, banner: BannerModel) {
            // An inactive feature's banner returns before its type is looked at.
            if (!banner.isActiveFeature) return
            // A type not listed here does nothing.
            when (banner.type) {
                BannerModel.ENHANCE_BANNER -> listener?.onEnhance()
                BannerModel.REMOVE_OBJ_BANNER -> listener?.onRemoveObj()
                BannerModel.EXPAND_BANNER -> listener?.onExpand()
            }
        }

        /** "Try now" on a page (the page view carries its banner as tag). */
        @JvmStatic
        fun onPrimaryClick(listener: IHomeListener?, view: View) = (view.tag as? BannerModel)?.let { openBanner(listener, it) }

        /** A tap on the page itself. */
        @JvmStatic
        fun onSecondaryClick(listener: IHomeListener?, view: View) = onPrimaryClick(listener, view)
    }
}
