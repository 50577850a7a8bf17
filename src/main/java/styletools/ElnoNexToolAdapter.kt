/*
 * Shows art-premium styles in a RecyclerView through ListAdapter, diffing by name. The adapter
 * keeps the selected position and two colour resource ids. selectByPos moves the selection and
 * rebinds the old and new rows. onBindViewHolder colours each name by comparing its position with
 * the selection, and wires the click to onItemClick unless isClickEnabled is false. Until
 * setColorByTheme runs, both colours are 0 and the text colour is left as inflated.
 */
package styletools

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.beauty_full.R
import style.Style

/** The art-premium style list: thumbnail and name; the selected row is drawn in the theme's end colour. */
class ElnoNexToolAdapter : ListAdapter<Style, ElnoNexToolAdapter.Holder>(Diff) {
    var onItemClick: (Style, Int) -> Unit = { _, _ -> }
    var isClickEnabled = true
    /**
     * -1 means no row is selected. The selection is a position, not a style, so after the list
     * changes it stays on the same index.
     */
    private var selected = -1
    private var startColor = 0
    private var endColor = 0

    fun setColorByTheme(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
    }

    fun selectByPos(position: Int) {
        val old = selected
        selected = position
        // Only in-range positions are rebound, so -1 or an index past the end is skipped. Moving
        // from 2 to 5 rebinds rows 2 and 5.
        if (old in 0 until itemCount) notifyItemChanged(old)
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.vsl_art_premium_item_style, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val style = getItem(position)
        val context = holder.itemView.context
        holder.name.text = style.name
        val color = if (position == selected) endColor else startColor
        // 0 counts as no colour set, and then setTextColor is skipped. Otherwise the value is a
        // colour resource id resolved with context.getColor.
        if (color != 0) holder.name.setTextColor(ColorStateList.valueOf(context.getColor(color)))
        Glide.with(holder.thumbnail).load(style.thumbnailUrl).into(holder.thumbnail)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so the item
            // passed is still correct after inserts or moves. A row being removed reports
            // NO_POSITION, and its click is dropped.
            val pos = holder.bindingAdapterPosition
            if (isClickEnabled && pos != RecyclerView.NO_POSITION) onItemClick(getItem(pos), pos)
        }
    }

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imgStyle)
        val name: TextView = view.findViewById(R.id.txtStyleName)
    }

    private object Diff : DiffUtil.ItemCallback<Style>() {
        /**
         * Styles with equal names count as the same row, so the diff updates such a row in place
         * instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: Style, newItem: Style) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: Style, newItem: Style) = oldItem == newItem
    }
}
