/*
 * Shows a list of languages, one row per VslFOLanguageModel in items. Each row is inflated from
 * the layout id in the SDK config, and LanguageVH rejects that layout unless it holds the
 * checkbox, title and flag ids. Binding lets the base adapter act first, then fills the name and
 * flag. updateViewSelection draws the selected state in a way that depends on the checkbox view's
 * runtime type.
 */
package com.elrino.firstopen.vsltemplate1.language.adapter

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
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.model.VslFOLanguageModel

internal class VslFOLanguageAdapter :
    FOCoreLanguageAdapter<VslFOLanguageModel, VslFOLanguageAdapter.LanguageVH>() {

    override fun onBindViewHolder(holder: LanguageVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.title.text = items[position].languageName
        holder.flag.setImageDrawable(
            items[position].flag?.let {
                ContextCompat.getDrawable(holder.itemView.context, it)
            }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageVH {
        return LanguageVH(
            LayoutInflater.from(parent.context).inflate(
                VslFirstOpenSDK.configTemplate.languageConfig.itemLayoutId, parent, false
            )
        )
    }

    override fun updateViewSelection(holder: LanguageVH, isSelected: Boolean) {
        val checkbox = holder.checkbox
        when (checkbox) {
            is CheckBox -> checkbox.isChecked = isSelected
            is ImageView -> {
                checkbox.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, if (isSelected)
                            R.drawable.fo_ic_language_selected
                        else
                            R.drawable.fo_ic_language_unselect
                    )
                )
            }

            else -> {
                // A view that is neither a CheckBox nor an ImageView shows the selected or
                // unselected icon as its background.
                checkbox.background = ContextCompat.getDrawable(
                    holder.itemView.context, if (isSelected)
                        R.drawable.fo_ic_language_selected
                    else
                        R.drawable.fo_ic_language_unselect
                )
            }
        }
    }

    inner class LanguageVH(private val rootView: View) :
        FOCoreLanguageViewHolder(rootView) {

        init {
            // Each require throws IllegalArgumentException with its message when an id is missing,
            // so a wrong itemLayoutId fails when the holder is created, not when it is bound. Only
            // presence is checked, not the view type.
            require(rootView.findViewById<View?>(R.id.checkboxLanguageItem) != null) {
                "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
            }
            require(rootView.findViewById<View?>(R.id.titleLanguageItem) != null) {
                "Require id titleLanguageItem as TextView for item_language.xml"
            }
            require(rootView.findViewById<View?>(R.id.flagLanguageItem) != null) {
                "Require id flagLanguageItem as ImageView for item_language.xml"
            }
        }

        /**
         * These getters search the row on every access. title and flag are cast to TextView and
         * ImageView, so those ids must have those types or access throws ClassCastException.
         */
        val checkbox: View get() = rootView.findViewById<View>(R.id.checkboxLanguageItem)
        val title: TextView get() = rootView.findViewById<TextView>(R.id.titleLanguageItem)
        val flag: ImageView get() = rootView.findViewById<ImageView>(R.id.flagLanguageItem)
    }

}
