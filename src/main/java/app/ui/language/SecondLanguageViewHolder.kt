/*
 * A holder for language list items that fails at construction with IllegalArgumentException. It
 * does so unless the item view contains checkboxLanguageItem, titleLanguageItem and
 * flagLanguageItem. The ids are checked in that order, so the message names the first missing one.
 */
package app.ui.language

import android.view.View
import com.elrino.perfectme.R
import onboarding.language.LanguageViewHolder

class SecondLanguageViewHolder(val view: View) : LanguageViewHolder(view) {
    init {
        if (view.findViewById<View?>(R.id.checkboxLanguageItem) == null) {
            throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
        }
        if (view.findViewById<View?>(R.id.titleLanguageItem) == null) {
            throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
        }
        if (view.findViewById<View?>(R.id.flagLanguageItem) == null) {
            throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
        }
    }
}
