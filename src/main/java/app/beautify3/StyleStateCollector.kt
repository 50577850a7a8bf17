/*
 * Pushes each emitted style state into the activity's adapter and tints the "None" title to match
 * the selection.
 */
package app.beautify3

import app.beauty.ui.SelectionCallback
import kotlinx.coroutines.flow.FlowCollector

class StyleStateCollector(val activity:BeautifyEditActivity):FlowCollector<StyleState> {
    override suspend fun emit(value: StyleState) {
        val adapter = activity.adapter.value
        val styles = value.styles
        // The old selection is captured before it is overwritten, so SelectionCallback gets both
        // the previous and new positions.
        val styleIndex = adapter.selectedPosition
        adapter.selectedPosition = value.selectedPosition
        adapter.differ.submitList(styles, SelectionCallback(adapter, styleIndex, 0))
        // The "None" title is coloured by whether any style is selected (-1 means none)
        activity.binding.txtTitleNone.setTextColor(if (value.selectedPosition == -1) activity.getUiConfig().colors.selectedColor else activity.getUiConfig().colors.defaultColor)
    }
}
