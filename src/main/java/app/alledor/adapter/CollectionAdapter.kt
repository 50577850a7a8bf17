/*
 * Backs an outer list whose rows are each a list of items; every row's holder owns a nested
 * StyleAdapter, and binding a row hands that row's list to it. The adapter reads items on each
 * call, so whoever fills items must trigger RecyclerView's notify calls themselves.
 */
package app.alledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemCollectionBinding

class CollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<ArrayList<Any>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = CollectionViewHolder(
            this,
            VslAlledorItemCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CollectionViewHolder
        // instances.
        val collectionViewHolder = holder as CollectionViewHolder
        val category = items[position]

        collectionViewHolder.apply {
            // Replaces the inner adapter's contents, so a recycled holder shows the new row and
            // not the old one.
            styleAdapter.submitData(category)
        }
    }
}
