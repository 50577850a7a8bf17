/*
 * Checks under Robolectric that a language list adapter marks the selected language and moves the
 * selection when another row is clicked. An anonymous subclass stores the checked flag that
 * bindRow receives for each position in marks, so the test reads the selection from that map
 * rather than from views. The test binds both rows, clicks the second, then binds both again. It
 * relies on bindItem calling bindRow and attaching the click handling, since nothing else in the
 * test sets either up.
 */
package onboarding.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.config.ui.VslTemplate4LanguageModel
import com.elrino.firstopen.core.data.model.FOLanguage
import com.elrino.perfectme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageAdapterTest {
    private class Row(v: android.view.View) : LanguageViewHolder(v)

    /** Rows show their name and a mark for the chosen one, as the first-open list adapters do. */
    private val adapter = object : LanguageAdapter() {
        val marks = mutableMapOf<Int, Boolean>()
        override fun bindRow(holder: LanguageViewHolder, checked: Boolean, position: Int) {
            marks[position] = checked
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))
        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            bindItem(holder, position)
            holder.itemView.findViewById<TextView>(R.id.titleLanguageItem).text = items[position].languageName
        }
    }

    @Test
    fun tappingARowPicksItsLanguageAndTellsTheScreen() {
        adapter.items = listOf(VslTemplate4LanguageModel(null, "English", "en-US"), VslTemplate4LanguageModel(null, "Français", "fr"))
        adapter.selectedLanguage = adapter.items[0]
        var reported: FOLanguage? = null
        adapter.setOnLanguageChangedListener { reported = it }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val rows = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        assertEquals(mapOf(0 to true, 1 to false), adapter.marks)

        rows[1].itemView.performClick()

        assertEquals("fr", reported?.languageCode)
        assertEquals("fr", adapter.selectedLanguage?.languageCode)
        // The rows are bound again by hand because the adapter is attached to no RecyclerView
        // here, so nothing rebinds them after the click.
        adapter.onBindViewHolder(rows[0], 0); adapter.onBindViewHolder(rows[1], 1)
        assertEquals(mapOf(0 to false, 1 to true), adapter.marks)
    }
}
