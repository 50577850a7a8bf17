/*
 * Wraps one inflated item_language row. At construction it throws IllegalArgumentException if
 * checkboxLanguageItem, titleLanguageItem or flagLanguageItem is missing. Only the presence of
 * each id is tested, and LanguageAdapter accepts a CheckBox, an ImageView or any other View as the
 * checkbox.
 */
package app.language5

import android.view.View

import onboarding.language.LanguageViewHolder as BaseLanguageViewHolder
import com.elrino.perfectme.R

class LanguageViewHolder(val rootView: View) : BaseLanguageViewHolder(rootView) {
    init {
        rootView.findViewById<View>(R.id.checkboxLanguageItem)
            ?: throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
        rootView.findViewById<View>(R.id.titleLanguageItem)
            ?: throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
        rootView.findViewById<View>(R.id.flagLanguageItem)
            ?: throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
    }
}
