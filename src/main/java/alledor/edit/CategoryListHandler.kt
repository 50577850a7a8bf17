/*
 * Fills the collection pager with style categories and selects the category requested by the
 * launch argument. The single CollectionAdapter held by lazyHelper is attached to vpCollection,
 * and its item list is replaced in place and notified. The tab layout is bound after the data is
 * set, so the tabs match the new pages. The pager then moves to the matching category, or to page
 * 0, and the 'none' title colour is refreshed.
 */
package alledor.edit

import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.art.internal.ui.activity.VslArtActivity
import app.alledor.adapter.CollectionAdapter
import art.premium.StyleCategory

internal class CategoryListHandler(
  private val activity: VslArtActivity
) {

  suspend fun invoke(categories: List<*>) {
    var binding = activity.binding as VslAlledorActivityEditBinding
    var vpCollection = binding.vpCollection
    var lazyHelper = activity.lazyHelper
    var value = lazyHelper.value as CollectionAdapter
    vpCollection.adapter = value
    var value2 = lazyHelper.value as CollectionAdapter
    var items = value2.items
    items.clear()
    items.addAll(categories)
    value2.notifyDataSetChanged()
    var tabLayout = binding.tabLayout
    var vpCollection2 = binding.vpCollection
    tabLayout.setViewPager(vpCollection2)
    var inputData = activity.inputData
    var value3 = inputData.value as EditAlleDorArg?
    var idCategory = value3?.idCategory
    var selectedIndex = 0
    if (idCategory != null) {
      var iterator = categories.iterator()
      var cat = -1
      var index = 0
      // The first category whose id equals idCategory is selected; with no match (or an empty
      // list), cat stays -1 and the position stays 0.
      while (iterator.hasNext()) {
        if ((iterator.next() as StyleCategory).categoryId == idCategory) {
          cat = index
          break
        }
        index++
      }
      // For example, with category ids 5, 7 and 9 and an idCategory of 7, cat becomes 1 and the
      // pager opens on the second page.
      var position: Int? = if (cat >= 0) cat else null
      if (position != null) selectedIndex = position
    }
    var vpCollection3 = binding.vpCollection
    vpCollection3.setCurrentItem(selectedIndex)
    activity.updateNoneTitleColor()
  }
}
