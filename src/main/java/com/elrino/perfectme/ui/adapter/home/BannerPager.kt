/*
 * Adapter for the home banner slider: submit swaps in a new banner list and redraws all pages, and
 * each bound page shows its banner's image, title and subtitle. A tap on the try-now area or
 * anywhere else on the page calls the same ClickTryNow with that banner.
 */
package com.elrino.perfectme.ui.adapter.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.perfectme.R
import com.elrino.perfectme.data.model.home.BannerModel

/** Pages of the home banner slider; "try now" and the page itself report the banner to [ClickTryNow]. */
class BannerPager(private val listener: ClickTryNow) : RecyclerView.Adapter<BannerPager.PageHolder>() {
    fun interface ClickTryNow {
        fun onClickTryNow(banner: BannerModel)
    }

    /**
     * Public and mutable; submit clears and refills this same list rather than replacing it.
     */
    val banners = ArrayList<BannerModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<BannerModel>) {
        banners.clear()
        banners.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_home, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val banner = banners[position]
        // Keeps the bound banner on the page view as its tag.
        holder.itemView.tag = banner
        holder.itemView.findViewById<ImageView>(R.id.img_category_item).setImageResource(banner.background)
        holder.itemView.findViewById<TextView>(R.id.txt_title).setText(banner.title)
        holder.itemView.findViewById<TextView>(R.id.txt_sub_title).setText(banner.subTitle)
        // Listeners are set on every bind because holders are reused for other positions; each
        // closure captures this position's banner.
        holder.itemView.findViewById<View>(R.id.ll_try_now).setOnClickListener { listener.onClickTryNow(banner) }
        holder.itemView.setOnClickListener { listener.onClickTryNow(banner) }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)
}
