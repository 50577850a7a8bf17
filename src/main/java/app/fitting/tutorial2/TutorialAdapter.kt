/*
 * Shows TutorialItem entries in a RecyclerView. Each holder wraps one inflated item layout, and
 * binding by position sets its thumbnail and a checked or unchecked icon.
 */
package app.fitting.tutorial2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elrino.fitting.R
import com.elrino.fitting.databinding.VslFittingTutorialItemBinding

import model.TutorialItem

class TutorialAdapter : RecyclerView.Adapter<TutorialItemViewHolder>() {
    /**
     * This list is public and mutable. The adapter sends no change notifications, so callers that
     * edit it must notify the adapter themselves.
     */
    val items = ArrayList<TutorialItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialItemViewHolder {
        // Passing false leaves attaching the view to the RecyclerView, which adds item views
        // itself.
        val binding = VslFittingTutorialItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TutorialItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TutorialItemViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            binding.ivThumbnail.setImageResource(item.thumbnailRes)
            // Both branches set the icon, so a recycled holder never shows the previous item's
            // state.
            if (item.isChecked) {
                binding.ivChecked.setImageResource(R.drawable.ic_checked)
            } else {
                binding.ivChecked.setImageResource(R.drawable.ic_not_checked)
            }
        }
    }
}
