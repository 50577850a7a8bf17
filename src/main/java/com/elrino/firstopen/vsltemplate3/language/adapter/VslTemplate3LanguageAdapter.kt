/*
 * Binds rows of a language list, inflating each row from the item layout set in the SDK
 * configuration. The base adapter's binding runs first, and then the name and the optional flag
 * drawable are set. updateViewSelection shows the selected state in a way that fits whatever view
 * type the checkbox id resolves to. LanguageVH checks when it is built that all three required ids
 * exist in the inflated layout.
 */
package com.elrino.firstopen.vsltemplate3.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elrino.firstopen.R
import com.elrino.firstopen.core.lfo.adapter.FOCoreLanguageAdapter
import com.elrino.firstopen.core.lfo.adapter.FOCoreLanguageViewHolder
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3LanguageModel

class VslTemplate3LanguageAdapter(
) : FOCoreLanguageAdapter<VslTemplate3LanguageModel, VslTemplate3LanguageAdapter.LanguageVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageVH {
        // The layout id is read from the SDK config on every inflation, so a custom layout must
        // contain the three ids that LanguageVH requires.
        val layoutId = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.itemLayoutId
        return LanguageVH(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: LanguageVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.title.text = items[position].languageName
        // When flag is null, null is passed to setImageDrawable, which clears any image left over
        // from a recycled row.
        holder.flag.setImageDrawable(items[position].flag?.let {
            ContextCompat.getDrawable(
                holder.itemView.context,
                it
            )
        })
    }

    override fun updateViewSelection(holder: LanguageVH, isSelected: Boolean) {
        // The checkbox view is only known as a View: a CheckBox toggles its checked state, an
        // ImageView swaps its image, and any other view has its background swapped.
        when (val checkbox = holder.checkbox) {
            is CheckBox -> checkbox.isChecked = isSelected
            is ImageView -> checkbox.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (isSelected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
                )
            )

            else -> checkbox.background = ContextCompat.getDrawable(
                holder.itemView.context,
                if (isSelected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
            )
        }
    }

    inner class LanguageVH(private val view: View) : FOCoreLanguageViewHolder(view) {

        /**
         * These getters call findViewById on every access instead of caching the view.
         */
        val checkbox: View
            get() = view.findViewById(R.id.checkboxLanguageItem)

        val title: TextView
            get() = view.findViewById(R.id.titleLanguageItem)

        val flag: ImageView
            get() = view.findViewById(R.id.flagLanguageItem)

        /**
         * Each require throws IllegalArgumentException with its message when an id is missing.
         * Only presence is checked; the title and flag getters cast to TextView and ImageView when
         * read.
         */
        init {
            require(view.findViewById<View>(R.id.checkboxLanguageItem) != null) {
                "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
            }
            require(view.findViewById<View>(R.id.titleLanguageItem) != null) {
                "Require id titleLanguageItem as TextView for item_language.xml"
            }
            require(view.findViewById<View>(R.id.flagLanguageItem) != null) {
                "Require id flagLanguageItem as ImageView for item_language.xml"
            }
        }
    }
}
