/*
 * Keeps the item binding so the adapter can set views without lookups.
 */
package app.fitting.tutorial2

import androidx.recyclerview.widget.RecyclerView

import com.elrino.fitting.databinding.VslFittingTutorialItemBinding

class TutorialItemViewHolder(val binding: VslFittingTutorialItemBinding) :
    RecyclerView.ViewHolder(binding.root)
