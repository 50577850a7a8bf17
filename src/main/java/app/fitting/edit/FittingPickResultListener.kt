/*
 * Feeds photo-picker results and category tab changes into the editor's view model and tool
 * adapter. A newly picked image becomes the origin path and, when a style was already generated,
 * is regenerated with that style.
 */
package app.fitting.edit

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tabs.TabSelectListener
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

class FittingPickResultListener(private val activity: VslEditFittingsActivity) :
    ActivityResultCallback<ActivityResult>, TabSelectListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        // Only RESULT_OK (-1) with a non-null path continues.
        if (activityResult.resultCode != -1) {
            return
        }
        val path = activityResult.data?.getStringExtra("path_image_origin") ?: return
        activity.getViewModel().setOriginImagePath(path)
        activity.getViewModel().getUiState().value.generatedStyle?.let {
            activity.getViewModel().generate(activity, it, isReselectImage = true)
        }
    }

    override fun onTabSelected(position: Int) {
        val adapter = activity.getToolAdapter()
        val selectedPosition = adapter.getSelectedPosition()
        // Clearing the old selection (-1 means none) and redrawing its row keeps a stale highlight
        // from surviving the list swap.
        if (selectedPosition != -1) {
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(selectedPosition)
        }
        activity.getViewModel().getUiState().value.styleCategories?.let { categories ->
            val filteredList = categories.getOrNull(position)?.items
            // An out-of-range position or missing catalogue leaves the list as it was, though the
            // selection is already cleared.
            if (filteredList != null) {
                val adapter = activity.getToolAdapter()
                adapter.getItems().clear()
                adapter.getItems().addAll(filteredList)
                adapter.notifyDataSetChanged()
            }
        }
        val viewModel = activity.getViewModel()
        // Stores null when the position is out of range.
        viewModel.setLastPath(
            viewModel.getUiState().value.styleCategories?.getOrNull(position)?.categoryName
        )
    }
}
