/*
 * Brings the style adapter's selection in line with a prompt. A matching prompt selects that style
 * and stores it, an unknown prompt changes nothing, and a null prompt clears the selection and
 * refreshes the list.
 */
package app.elnonex

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity

class SelectStyleByPathLambda(private val activity: VslElnoNexActivity) {
    suspend fun invoke(path: String?) {
        val activity = activity
        val adapter = activity.styleAdapter

        if (path != null) {
            val position = adapter.styles.indexOfFirst { it.prompt == path }
            if (position != -1) {
                adapter.selectStyle(position)
                adapter.selectedStyle = adapter.styles[position]
            }
        } else {
            val prevSelected = adapter.selectedPosition
            // A selected position of -1 means nothing is selected, so there is nothing to clear.
            if (prevSelected != -1) {
                adapter.selectedPosition = -1
                adapter.selectedId = null
                adapter.notifyDataSetChanged()
                adapter.notifyItemChanged(prevSelected)
            }
        }
    }
}
