package com.elrino.beauty_full.common.fitting.ui.view.tabtrip

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/** A scrolling row of category tabs; a click on an enabled tab selects it and reports its position. */
class SmartTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    /**
     * HorizontalScrollView accepts one child, so every tab goes into this row.
     */
    private val row = LinearLayout(context).also { addView(it) }
    private var onTabClick: (Int) -> Unit = {}
    private var enableClick = true
    /**
     * Stays -1 until a tab is selected; setCategories does not reset it.
     */
    var selectedPosition = -1
        private set

    fun setOnTabClickListener(listener: (Int) -> Unit) { onTabClick = listener }

    fun setEnableClick(enable: Boolean) { enableClick = enable }

    /**
     * An out-of-range position makes getChildAt return null and the cast throw.
     */
    fun tabAt(position: Int) = row.getChildAt(position) as TextView

    fun setCategories(names: List<String>) {
        row.removeAllViews()
        names.forEachIndexed { index, name ->
            row.addView(TextView(context).apply {
                text = name
                setPadding(32, 16, 32, 16)
                // Ignored while clicks are disabled; selection updates before the listener runs.
                setOnClickListener { if (enableClick) { setTabPosition(index); onTabClick(index) } }
            })
        }
    }

    /** Marks the tab at position as selected (no click is reported). */
    fun setTabPosition(position: Int) {
        selectedPosition = position
        // A position outside the range leaves every tab unselected.
        for (i in 0 until row.childCount) tabAt(i).isSelected = i == position
    }
}
