/*
 * Wraps an inflated item_language row. At construction it checks that the checkbox, title and flag
 * ids exist, and throws IllegalArgumentException when one is missing. Only presence is checked,
 * not the view type.
 */
package app.language2

import android.view.View
import com.elrino.perfectme.R
import onboarding.language.LanguageViewHolder as BaseLanguageViewHolder

class LanguageViewHolder(val rootView: View) : BaseLanguageViewHolder(rootView) {

    init {
        if (rootView.findViewById<View>(R.id.checkboxLanguageItem) == null) {
            throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
        }
        if (rootView.findViewById<View>(R.id.titleLanguageItem) == null) {
            throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
        }
        if (rootView.findViewById<View>(R.id.flagLanguageItem) == null) {
            throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
        }
    }

}
