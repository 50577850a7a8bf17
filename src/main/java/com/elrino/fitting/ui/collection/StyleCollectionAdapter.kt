/*
 * Feeds the collection grid from a plain list, reusing the edit screen's StyleAdapter.Holder and
 * item layout, with no selection state.
 */
package com.elrino.fitting.ui.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrino.fitting.R
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.extension.loadImage
import com.elrino.fitting.ui.edit.StyleAdapter

/** The collection grid: every style with its thumbnail and name; a tap hands the style to [onItemClick]. */
class StyleCollectionAdapter : RecyclerView.Adapter<StyleAdapter.Holder>() {
    val items = mutableListOf<StyleItem>()
    var onItemClick: (StyleItem) -> Unit = {}

    /**
     * Replaces the whole list and redraws every row. The elements are copied into items, so later
     * changes to the passed list are not seen.
     */
    fun submit(list: List<StyleItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StyleAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.vsl_fitting_item_style, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StyleAdapter.Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.image.loadImage(holder.itemView.context, item.thumbnailUrl)
        // The lambda captures the item bound now rather than a position, so a tap reports the item
        // the row shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
