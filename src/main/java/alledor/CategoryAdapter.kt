/*
 * Binds a list of style categories, each row holding a nested StyleAdapter filled with that
 * category's items. Section titles come from the category names.
 */
package alledor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import art.premium.StyleCategory
import com.elrino.art.databinding.VslAlledorItemCollectionBinding
import sections.SectionAdapter

class CategoryAdapter : SectionAdapter() {
    /**
     * Filled by callers. The adapter sends no change notice of its own when this list changes.
     */
    val categories = mutableListOf<StyleCategory>()

    override fun getSectionTitle(position: Int): String {
        return categories[position].categoryName
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CollectionViewHolder(this, VslAlledorItemCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates CollectionViewHolder.
        val currentHolder = holder as CollectionViewHolder
        val currentCategory = categories[position]
        val styleAdapter = currentHolder.adapter
        // Clearing before adding keeps a recycled row from showing items left over from the
        // category it showed before.
        styleAdapter.items.clear()
        styleAdapter.items.addAll(currentCategory.items)
        styleAdapter.notifyDataSetChanged()
    }

}
