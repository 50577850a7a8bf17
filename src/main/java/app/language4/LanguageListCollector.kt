/*
 * Pushes each emitted language list into the activity's adapter and redraws every row.
 */
package app.language4

import com.elrino.firstopen.core.data.model.FOLanguage as Language
import kotlinx.coroutines.flow.FlowCollector

class LanguageListCollector(
    val activity: LanguageActivity,
) : FlowCollector<List<Language>> {
    override suspend fun emit(value: List<Language>) {
        val adapter = activity.getAdapter()
        // The list is replaced whole with no diff, hence the full rebind.
        adapter.items = value
        adapter.notifyDataSetChanged()
    }
}
