/*
 * Builds a horizontal row of text tabs from categories and recolors them on selection.
 * setCategories selects the first tab, which already calls the click listener with 0, so a
 * listener set afterwards misses that first call.
 */
package com.elrino.fitting.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.elrino.fitting.R
import com.elrino.fitting.data.model.StyleCategory

/** A scrolling row of category tabs; a click selects the tab and reports its position. */
class CategoryTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context).also { addView(it) }
    private var onTabClick: (Int) -> Unit = {}
    private var enableClick = true

    fun setOnTabClickListener(listener: (Int) -> Unit) { onTabClick = listener }

    fun setEnableClick(enable: Boolean) { enableClick = enable }

    fun tabCount() = row.childCount

    /**
     * Every child added is a TextView, so the cast holds for positions below tabCount.
     */
    fun tabAt(position: Int) = row.getChildAt(position) as TextView

    fun setCategories(categories: List<StyleCategory>) {
        row.removeAllViews()
        categories.forEachIndexed { index, category ->
            row.addView(TextView(context).apply {
                text = category.categoryName
                // Padding is in pixels, not dp.
                setPadding(32, 16, 32, 16)
                // Clicks made while disabled are dropped, but setCategories still selects tab 0.
                setOnClickListener { if (enableClick) select(index) }
            })
        }
        if (categories.isNotEmpty()) select(0)
    }

    private fun select(position: Int) {
        for (i in 0 until row.childCount) {
            val color = if (i == position) R.color.vsl_fitting_color_item_style_select else R.color.vsl_fitting_color_primary_text
            tabAt(i).setTextColor(context.getColor(color))
        }
        // Called on every selection, including a tap on the tab that is already selected.
        onTabClick(position)
    }
}
