/*
 * Shows StyleItem names in a list and tracks one selected row. submitList replaces the items and
 * redraws everything. setSelectedPosition moves the selection, redraws, and logs the chosen item.
 * A tap passes the row's current position to onItemClick while isClickEnabled is true.
 */
package app.style2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elrino.art.databinding.VslAlledorItemStylesAlledorBinding

import app.stylemodel.StyleItem

class StyleAdapter : RecyclerView.Adapter<StyleItemViewHolder>() {

    var items: ArrayList<StyleItem> = arrayListOf()
    var selectedPosition: Int = 0
        private set
    var onItemClick: (Int) -> Unit = {}
    var isClickEnabled = true

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<StyleItem>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)

        notifyDataSetChanged()

        // With -1 or an index past items, the logging is skipped, but the new selection is still
        // stored.
        if (position != -1 && position < items.size) {
            items[position]?.let { item ->
                "002_filter_select_${item.categoryId}_${item.name}".log()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StyleItemViewHolder, position: Int) {
        items[position].apply {
            holder.binding.txtTitleTools.text = name
        }
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it was bound, so a moved row
            // reports its current index. NO_POSITION, returned while a change is pending, is
            // ignored.
            val pos = holder.bindingAdapterPosition
            if (isClickEnabled && pos != RecyclerView.NO_POSITION) onItemClick(pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleItemViewHolder =
        StyleItemViewHolder(
            VslAlledorItemStylesAlledorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
