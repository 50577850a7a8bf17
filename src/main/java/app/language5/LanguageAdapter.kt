/*
 * Binds language rows for a RecyclerView adapter whose inherited items list supplies each row's
 * name and flag. onCreateViewHolder inflates item_language into a LanguageViewHolder, whose
 * constructor checks that the three row ids exist. onBindViewHolder then calls the inherited
 * bindItem and sets the title and flag. bindRow shows the check state. Each method branches on
 * type. The three holder names are import aliases of app.language5.LanguageViewHolder, and every
 * branch inflates the same layout, so the branches run identical steps for every type.
 */
package app.language5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK as ServiceGuard
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK as AdGate
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK as AppComponent
import app.language5.LanguageViewHolder
import app.language5.LanguageViewHolder as SecondLanguageViewHolder
import app.language5.LanguageViewHolder as ThirdLanguageViewHolder
import onboarding.language.LanguageAdapter as BaseLanguageAdapter
import onboarding.language.LanguageViewHolder as BaseLanguageViewHolder
import com.elrino.perfectme.R

// type selects which language screen's holder and item classes are used
class LanguageAdapter(val type: Int) : BaseLanguageAdapter() {

    /**
     * Shows isCheck on the row's checkboxLanguageItem view, whatever kind of view it is. A
     * CheckBox gets isChecked. An ImageView gets its image swapped. Any other view gets its
     * background swapped.
     */
    override fun bindRow(holder: BaseLanguageViewHolder, isCheck: Boolean, itemCount: Int) {
        // Values 0 and 1 each have their own branch. Every other value, including negatives, falls
        // to else.
        when (type) {
            0 -> {
                val h = holder as LanguageViewHolder
                // The view is looked up again on every call. LanguageViewHolder's init has already
                // thrown if the id is missing, so the view is present here.
                val checkboxLanguageItem: View = h.rootView.findViewById<View>(R.id.checkboxLanguageItem)
                if (checkboxLanguageItem is CheckBox) {
                    checkboxLanguageItem.isChecked = isCheck
                } else if (checkboxLanguageItem is ImageView) {
                    checkboxLanguageItem.setImageDrawable(
                        h.itemView.context.getDrawable(
                            if (isCheck) {
                                R.drawable.languageselected
                            } else {
                                R.drawable.ic_checkbox_unselected
                            }
                        )
                    )
                } else {
                    // This is the fallback for any view that is neither a CheckBox nor an
                    // ImageView, such as a plain View or a layout. It gets the same two drawables
                    // as its background, so the state still shows without a dedicated widget.
                    checkboxLanguageItem.background = h.itemView.context.getDrawable(
                        if (isCheck) {
                            R.drawable.languageselected
                        } else {
                            R.drawable.ic_checkbox_unselected
                        }
                    )
                }
            }

            1 -> {
                // Same steps as the type 0 branch. SecondLanguageViewHolder is only an import
                // alias of LanguageViewHolder, so the cast targets the same class.
                val h = holder as SecondLanguageViewHolder
                val checkboxLanguageItem: View = h.rootView.findViewById<View>(R.id.checkboxLanguageItem)
                if (checkboxLanguageItem is CheckBox) {
                    checkboxLanguageItem.isChecked = isCheck
                } else if (checkboxLanguageItem is ImageView) {
                    checkboxLanguageItem.setImageDrawable(
                        h.itemView.context.getDrawable(
                            if (isCheck) {
                                R.drawable.languageselected
                            } else {
                                R.drawable.ic_checkbox_unselected
                            }
                        )
                    )
                } else {
                    checkboxLanguageItem.background = h.itemView.context.getDrawable(
                        if (isCheck) {
                            R.drawable.languageselected
                        } else {
                            R.drawable.ic_checkbox_unselected
                        }
                    )
                }
            }

            else -> {
                // Same steps again. ThirdLanguageViewHolder is also an alias of
                // LanguageViewHolder.
                val h = holder as ThirdLanguageViewHolder
                val checkboxLanguageItem: View = h.rootView.findViewById<View>(R.id.checkboxLanguageItem)
                if (checkboxLanguageItem is CheckBox) {
                    checkboxLanguageItem.isChecked = isCheck
                } else if (checkboxLanguageItem is ImageView) {
                    checkboxLanguageItem.setImageDrawable(
                        h.itemView.context.getDrawable(
                            if (isCheck) {
                                R.drawable.languageselected
                            } else {
                                R.drawable.ic_checkbox_unselected
                            }
                        )
                    )
                } else {
                    checkboxLanguageItem.background = h.itemView.context.getDrawable(
                        if (isCheck) {
                            R.drawable.languageselected
                        } else {
                            R.drawable.ic_checkbox_unselected
                        }
                    )
                }
            }
        }

    }

    /**
     * The holder must be of the class matching type, or the cast below throws.
     */
    override fun onBindViewHolder(holder: BaseLanguageViewHolder, position: Int) {
        // Each branch runs the same three steps in this order: the inherited bindItem for the
        // position, then the title, then the flag.
        when (type) {
            0 -> {
                val h = holder as LanguageViewHolder
                bindItem(h, position)
                val v = h.rootView
                // findViewById<TextView> casts the found view. A titleLanguageItem that is not a
                // TextView therefore fails here with ClassCastException, because the holder's init
                // only checks that the id exists.
                v.findViewById<TextView>(R.id.titleLanguageItem).text =
                    items[position].languageName
                // flag is converted to Int and used as a drawable resource id. A null flag passes
                // null, which clears the image, so a recycled row does not keep the previous row's
                // flag.
                v.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
                    items[position].flag?.toInt()?.let { h.itemView.context.getDrawable(it) }
                )
            }

            1 -> {
                val h = holder as SecondLanguageViewHolder
                bindItem(h, position)
                val v = h.rootView
                v.findViewById<TextView>(R.id.titleLanguageItem).text =
                    items[position].languageName
                v.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
                    items[position].flag?.toInt()?.let { h.itemView.context.getDrawable(it) }
                )
            }

            else -> {
                val h = holder as ThirdLanguageViewHolder
                bindItem(h, position)
                val v = h.rootView
                v.findViewById<TextView>(R.id.titleLanguageItem).text =
                    items[position].languageName
                v.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
                    items[position].flag?.toInt()?.let { h.itemView.context.getDrawable(it) }
                )
            }
        }

    }

    /**
     * viewType is not consulted; only the adapter's type picks the branch. Every branch passes
     * parent with attachToRoot false. The root then gets layout params from parent, and
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLanguageViewHolder {

        return when (type) {
            0 -> {
                val l = ServiceGuard.configTemplate
                // Constructing the holder runs its id checks. A layout missing a required id
                // therefore throws IllegalArgumentException here, when the holder is created, not
                // later during binding.
                LanguageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_language,
                            parent,
                            false
                        )
                )
            }

            1 -> {
                val l = AdGate.configTemplate
                SecondLanguageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_language,
                            parent,
                            false
                        )
                )
            }

            else -> {
                val l = AppComponent.configTemplate
                ThirdLanguageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_language,
                            parent,
                            false
                        )
                )
            }
        }

    }

}
