/*
 * Puts a category list into the collection screen's adapter, reattaches the tabs to the pager, and
 * picks which view group shows.
 */
package app.fitting.collection

import androidx.core.view.isVisible
import com.elrino.beauty_full.common.fitting.ui.collection.VslCollectionActivity
import com.elrino.beauty_full.databinding.VslFittingActivityCollectionBinding

class CollectionCategoriesUpdater(private val activity: VslCollectionActivity) {

    suspend fun update(categories: List<ZalriToCategory>) {
        activity.adapter.value.run {
            this.categories.clear()
            this.categories.addAll(categories)
            notifyDataSetChanged()
        }

        (activity.binding as VslFittingActivityCollectionBinding).run {
            tabLayout.setViewPager(vpCollection)
            // Exactly one group is visible: groupHasConnect for a non-empty list, groupNoConnect
            // for an empty one.
            groupHasConnect.isVisible = categories.isNotEmpty()
            groupNoConnect.isVisible = categories.isEmpty()
        }
    }
}
