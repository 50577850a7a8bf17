/*
 * Fills the category pager and style list of a VslElnoNexActivity from a category list, then
 * applies any category and style given in the activity's args. It writes directly into the
 * activity's adapters, binding and view model, so those must exist before load is called. The
 * style step runs only for the category that ends up selected.
 */
package app.elnonex

import art.premium.StyleCategory
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity

class ElnoNexCategoriesLoader(
    private val activity: VslElnoNexActivity
) {

    fun load(categoriesInput: List<StyleCategory>) {

        activity.binding.vpCollection.adapter = activity.categoryAdapter
        // Clearing before adding makes a repeated load replace the categories instead of appending
        // to them.
        activity.categoryAdapter.categories.apply {
            clear()
            addAll(categoriesInput)
        }

        activity.categoryAdapter.notifyDataSetChanged()
        // The tabs are bound only after the adapter holds the new data and has been notified.
        activity.binding.tabLayout.setViewPager(activity.binding.vpCollection)

        // Falls back to 0 when args, the id or a match is missing; for category ids [a, b, c] and
        // idCategory b, the index is 1.
        val selectedIndex = activity.args?.idCategory?.let { id ->
            categoriesInput.indexOfFirst { it.categoryId == id }
                .takeIf { it >= 0 } ?: 0
        } ?: 0

        activity.binding.vpCollection.setCurrentItem(selectedIndex)

        // getOrNull covers an empty input: index 0 has no category, so the style block is skipped.
        val firstCategory = categoriesInput.getOrNull(selectedIndex)

        firstCategory?.let { category ->

            activity.styleAdapter.updateStyles(category.items)

            activity.styleAdapter.setSelectedStylePrompt(
                activity.args?.idStyle
            )

            activity.styleAdapter.notifyDataSetChanged()

            // An unmatched style prompt exits here, leaving the styles shown but with none
            // scrolled to or applied.
            activity.args?.idStyle?.let { styleId ->

                val selectedStylePosition = category.items
                    .indexOfFirst { it.prompt == styleId }
                    .takeIf { it >= 0 } ?: return@let

                activity.selectedIndex = selectedStylePosition

                activity.binding.rvStyleTools.j0(selectedStylePosition)

                val selectedStyle = category.items[selectedStylePosition]

                activity.viewModel.selectedStyle = selectedStyle

                // The style is only pushed to the view model through checkRewardAndRun.
                activity.checkRewardAndRun {
                    activity.viewModel.updateStyle(selectedStyle)
                }
            }
        }

        // Runs even when no category was found.
        activity.updateTitleColor()

    }
}
