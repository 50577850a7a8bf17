/*
 * Applies an emitted selection to the activity's adapter, redrawing all rows only when it changes.
 */
package app.language4

import com.elrino.firstopen.core.data.model.FOLanguage as Language
import kotlinx.coroutines.flow.FlowCollector

class LanguageSelectionCollector(
    val activity: LanguageActivity,
) : FlowCollector<Language?> {
    override suspend fun emit(value: Language?) {
        val adapter = activity.getAdapter()
        // Skips the rebind when the adapter already holds this value, for example null to null.
        if (adapter.selectedLanguage != value) {
            adapter.selectedLanguage = value
            adapter.notifyDataSetChanged()
        }
    }
}
