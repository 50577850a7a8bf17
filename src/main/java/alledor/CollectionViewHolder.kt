/*
 * Category row holder that owns one nested StyleAdapter and forwards its item clicks to the
 * CategoryAdapter's onItemClick.
 */
package alledor

import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemCollectionBinding

class CollectionViewHolder(
    categoryAdapter: CategoryAdapter,
    binding: VslAlledorItemCollectionBinding
) : RecyclerView.ViewHolder(binding.root) {
    val adapter by lazy {
        StyleAdapter().apply {
            // The lambda's second argument, named position, receives the clicked StyleAdapter
            // itself.
            setOnItemClick { item, position ->
                categoryAdapter.onItemClick(item, position, this@apply)
            }
        }
    }

    init {
        binding.rvCollection.adapter = adapter
    }
}
