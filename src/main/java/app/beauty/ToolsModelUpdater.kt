/*
 * Swaps the host screen's tool list for a new one and redraws every row.
 */
package app.beauty

class ToolsModelUpdater(
    private val value: List<ToolsModel>,
    private val host: BeautyPreviewActivity,
) {
    fun update() {
        val adapter = host.toolsAdapter.value
        val items = adapter.items
        items.clear()
        items.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
