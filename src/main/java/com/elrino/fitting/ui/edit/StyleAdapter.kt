/*
 * Shows styles with a single highlighted choice. select moves the highlight and asks RecyclerView
 * to rebind only the old and new rows, and onBindViewHolder marks a row selected when its position
 * equals selectedPosition (-1 for none).
 */
package com.elrino.fitting.ui.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.fitting.R
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.extension.loadImage

/** Styles of the selected category; the picked one is highlighted. */
class StyleAdapter : RecyclerView.Adapter<StyleAdapter.Holder>() {
    val items = mutableListOf<StyleItem>()
    var onItemClick: (StyleItem, Int) -> Unit = { _, _ -> }
    var selectedPosition = -1
    var isEnableClick = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgStyle)
        val name: TextView = view.findViewById(R.id.txtStyleName)
    }

    fun select(index: Int) {
        val old = selectedPosition
        selectedPosition = index
        // For example, moving from 2 to 5 rebinds rows 2 and 5. A -1 on either side skips that
        // notify.
        if (old != -1) notifyItemChanged(old)
        if (index != -1) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.vsl_fitting_item_style, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.image.loadImage(holder.itemView.context, item.thumbnailUrl)
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Read at click time because the position bound earlier can be stale. NO_POSITION
            // appears while the row's position is unknown, such as after a full data change.
            val index = holder.bindingAdapterPosition
            if (!isEnableClick || index == RecyclerView.NO_POSITION) return@setOnClickListener
            select(index)
            onItemClick(items[index], index)
        }
    }
}
