/*
 * Base RecyclerView adapter for a language list with a single selection. Subclasses draw each row
 * through bindRow, using the checked flag that bindItem works out. A tap updates the selection,
 * calls onUpdate, rebinds every row and then calls the listener.
 */
package onboarding.language

import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.core.data.model.FOLanguage as Language

abstract class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

    var items: List<Language> = emptyList()

    var presenter: ((Language) -> Unit)? = null

    fun setOnLanguageChangedListener(listener: (Language) -> Unit) {
        presenter = listener
    }

    /**
     * Hook that runs after a tap changes the selection and before the rows are rebound; it does
     * nothing by default.
     */
    open fun onUpdate() {

    }

    abstract fun bindRow(holder: LanguageViewHolder, checked: Boolean, position: Int)

    fun bindItem(holder: LanguageViewHolder, position: Int) {
        val language = items[position]
        // Rows match by languageCode, so any item sharing the selected code is drawn checked.
        val checked = language.languageCode == selectedLanguage?.languageCode

        bindRow(holder, checked, position)

        holder.itemView.setOnClickListener {
            // A tap selects the row's language, redraws the marks and tells the screen.
            selectedLanguage = items[position]
            onUpdate()
            notifyDataSetChanged()
            presenter?.invoke(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    var selectedLanguage: Language? = null
}
