/*
 * Shows ExpandRatio items as a list where one row is selected at a time. setData replaces the
 * items and resets the selection to index 0. The click handler set in onBindViewHolder moves the
 * selection, redraws the old and new rows, and passes the new item to the listener. The listener
 * is not called for the initial selection or when setData runs.
 */
package com.elrino.expand.internal.ui.screen.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.expand.R
import com.elrino.expand.internal.data.model.ExpandRatio

/** Row of ratio chips; the first is selected at start and a tap selects and reports another. */
internal class ExpandRatioAdapter : RecyclerView.Adapter<ExpandRatioAdapter.Holder>() {
    private val items = mutableListOf<ExpandRatio>()
    /**
     * Index into items; stays 0 on an empty list, where no row shows it.
     */
    private var selected = 0
    private var listener: ((ExpandRatio) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ExpandRatio>) {
        items.clear()
        items.addAll(data)
        selected = 0
        // Full redraw, since every row may change.
        notifyDataSetChanged()
    }

    fun setListener(listener: (ExpandRatio) -> Unit) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.imgRatio)
        val name: TextView = view.findViewById(R.id.tvRatio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.vsl_expand_item_ratio_expand, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ratio = items[position]
        holder.name.text = ratio.displayName
        ratio.iconRes?.let { holder.icon.setImageResource(it) }
        // Only the row at the selected index gets isSelected true.
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            // Reads the position at click time, since rows may have moved since binding.
            val index = holder.bindingAdapterPosition
            // NO_POSITION means the row has no current adapter position; tapping the selected row
            // does nothing and calls no listener.
            if (index == RecyclerView.NO_POSITION || index == selected) return@setOnClickListener
            val old = selected
            selected = index
            // Example: selected 0, tap row 2; selected becomes 2, rows 0 and 2 rebind, and the
            // listener gets items[2].
            notifyItemChanged(old)
            notifyItemChanged(index)
            listener?.invoke(items[index])
        }
    }
}
