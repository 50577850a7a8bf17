/*
 * Shows StyleItem thumbnails with titles, coloring the title of the selected style. Selection is
 * kept three ways: by selectedPosition, by selectedStyle and by a prompt in selectedId. A row
 * counts as selected when any of them matches. Taps are not applied here; they go to listener, and
 * selection changes only through selectStyle or by setting the fields directly.
 */
package alledor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beauty.ScreenActionFunction
import art.premium.StyleItem
import com.elrino.art.databinding.VslAlledorItemStylesAlledorBinding
import com.bumptech.glide.Glide

class ToolStylesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var styles: ArrayList<StyleItem> = arrayListOf()
    /**
     * Both colors are passed to Context.getColor, so they must hold color resource ids, not color
     * values, before the first bind.
     */
    var unselectedColor: Int = 0
    var selectedColor: Int = 0
    var selectedStyle: StyleItem? = null
    var listener: ScreenActionFunction? = null
    /**
     * -1 means no position is selected.
     */
    var selectedPosition = -1
    /**
     * Compared with StyleItem.prompt during bind; selectStyle clears it.
     */
    var selectedId: String? = null
    var isEnabled = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateStyles(data: List<StyleItem>) {
        styles.clear()
        styles.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectStyle(position: Int) {
        val oldStyleId = selectedPosition
        selectedPosition = position

        notifyItemChanged(position)

        // Repaints the row that held the selection before.
        notifyItemChanged(oldStyleId)

        // With no previous position, the row of the previous selectedStyle, if there is one, is
        // repainted instead.
        if (oldStyleId == -1) {
            selectedStyle?.let {
                notifyItemChanged(styles.indexOf(it))
            }
        }

        // Clearing selectedId drops any prompt-based match, so only the new position and style can
        // highlight a row.
        selectedId = null
        notifyDataSetChanged()

        // Rebinds run on a later layout pass, so they see this value even though it is set after
        // the notifications. For example, selectStyle(-1) leaves position -1, style null and id
        // null, highlighting no row.
        selectedStyle = if (position == -1) null else styles[position]
    }

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ToolStyleViewHolder(this, VslAlledorItemStylesAlledorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val currentHolder = holder as ToolStyleViewHolder
        val currentStyle = styles[position]

        val binding = currentHolder.binding
        val adapter = currentHolder.adapter

        binding.apply {
            txtTitleTools.text = currentStyle.name
            txtTitleTools.isSelected = true
            // Loads at a fixed 221 by 300 size, whatever the size of the view.
            Glide.with(root)
                .load(currentStyle.thumbnailUrl)
                .f(2131231886)
                .k(2131231886)
                .override(221, 300)
                .into(imvOptionTools)

            // A row can match by any of the three tests. For example, after selectStyle(2) and a
            // reload that moves that item to index 5, row 2 matches by position and row 5 matches
            // by equality with selectedStyle, so both show as selected.
            val selected =
                adapter.selectedPosition == position ||
                    currentStyle == adapter.selectedStyle ||
                    adapter.selectedId == currentStyle.prompt
            txtTitleTools.setTextColor(
                root.context
                    .getColor(
                        if (selected) {
                            adapter.selectedColor
                        } else {
                            adapter.unselectedColor
                        }
                    )
            )
            root.setOnClickListener {
                // Passes the position captured at bind, with false as the second argument.
                adapter.listener?.onItemClick(currentStyle, false, position)
            }
        }
    }
}
