/*
 * Lists the StyleItems of one category. Each bind shows the holder's shimmer drawable, has Glide
 * load the thumbnail at the holder's computed size, and sets the name. A tap passes the item and
 * this adapter to the listener set through setOnItemClick.
 */
package alledor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import art.premium.StyleItem
import com.elrino.art.databinding.VslAlledorItemStyleBinding
import com.bumptech.glide.Glide

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<StyleItem>()

    /**
     * Starts as a no-op, so taps before setOnItemClick do nothing.
     */
    private var onItemClick: (StyleItem, StyleAdapter) -> Unit = { _, _ -> }

    fun setOnItemClick(listener: (StyleItem, StyleAdapter) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = StyleViewHolder(this, VslAlledorItemStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val currentHolder = holder as StyleViewHolder
        val currentItem = items[position]

        val binding = currentHolder.binding
        binding.apply {
            // Setting the shimmer first keeps a recycled view from showing the previous item's
            // image while the new one loads.
            ivThumbnail.setImageDrawable(currentHolder.shimmerDrawable)
            // Sizes come from the holder's lazy values, which are computed on its first bind and
            // kept for its life.
            Glide
                .with(root.context)
                .load(currentItem.thumbnailUrl)
                .l(currentHolder.shimmerDrawable)
                .override(currentHolder.thumbnailWidth, currentHolder.thumbnailHeight)
                .f(2131231886)
                .into(ivThumbnail)

            tvStyleName.text = currentItem.name

            // The item is captured at bind time. The listener is reached through the holder's
            // parentAdapter, which is this adapter.
            root.setOnClickListener {
                currentHolder.parentAdapter.onItemClick(currentItem, currentHolder.parentAdapter)
            }
        }

    }

}
