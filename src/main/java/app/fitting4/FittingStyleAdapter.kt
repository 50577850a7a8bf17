/*
 * Shows StyleItem names and thumbnails in a RecyclerView and highlights the selected style.
 * Selection is held both as a position and as an item. selectPosition refreshes the rows involved,
 * and each bind rechecks both. Row clicks go to a ClickDispatcher built from the adapter, the
 * item, its position and 3.
 */
package app.fitting4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beauty.ScreenActionFunction
import app.beauty.ui.ClickDispatcher
import app.stylemodel.StyleItem
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslFittingItemStylesFittingBinding
import com.bumptech.glide.Glide

class FittingStyleAdapter : RecyclerView.Adapter<StyleViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, since getItemCount and binding read it.
     */
    lateinit var styles: ArrayList<StyleItem>
    var selectedStyle: StyleItem? = null
    var itemListener: ScreenActionFunction? = null
    var selectedPosition = 0
    var enabled: Boolean = false

    /**
     * Example: moving from 1 to 4 redraws rows 4 and 1 and stores styles[4]. NO_POSITION clears
     * selectedStyle.
     */
    fun selectPosition(index: Int) {
        val previousPosition = selectedPosition
        selectedPosition = index

        notifyItemChanged(index)
        notifyItemChanged(previousPosition)

        // With no previous position, the old highlight came from selectedStyle alone, so its row
        // is looked up by item and redrawn.
        if (previousPosition == RecyclerView.NO_POSITION) {
            val s = selectedStyle
            if (s != null) {
                notifyItemChanged(styles.indexOf(s))
            }
        }
        selectedStyle = if (index != RecyclerView.NO_POSITION) {
            styles[index]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = VslFittingItemStylesFittingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return StyleViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val adapter = holder.adapter
        val binding = holder.binding
        val item = styles[position]

        binding.txtTitleTools.text = item.name
        // Thumbnails load at 221x300, with the shimmer drawable shown while loading and on
        // failure.
        Glide.with(binding.root).load(item.thumbnailUrl)
            .placeholder(R.drawable.preloading_shimmer_makeup_feature_screen)
            .error(R.drawable.preloading_shimmer_makeup_feature_screen)
            .override(221, 300).into(binding.imvOptionTools)

        // A row counts as selected by position or by item equality, so a style set directly in
        // selectedStyle is still highlighted.
        val selected = position == adapter.selectedPosition || item == adapter.selectedStyle
        binding.txtTitleTools.setTextColor(
            binding.root.context.getColor(
                if (selected) R.color.color_primary else R.color.color_text_default
            )
        )

        binding.root.setOnClickListener(ClickDispatcher(adapter, item, position, 3))
    }

    override fun getItemCount(): Int {
        return styles.size
    }
}
