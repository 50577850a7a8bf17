/*
 * Row holder that wires its own StyleAdapter into the row's inner RecyclerView when it is
 * constructed, one inner adapter per holder.
 */
package app.alledor.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemCollectionBinding

class CollectionViewHolder(
    adapter: CollectionAdapter,
    binding: VslAlledorItemCollectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    val styleAdapter by lazy {
        StyleAdapter()
    }

    init {
        binding.rvCollection.adapter = styleAdapter
    }
}
