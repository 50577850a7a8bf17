/*
 * Holds one inflated beauty option row together with the adapter that created it, which bind reads
 * for selection and styling.
 */
package app.beauty.ui

import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.BeautifyItemOptionBeautyBinding

class BeautyOptionViewHolder(
    @JvmField val adapter: BeautyOptionAdapter,
    @JvmField val binding: BeautifyItemOptionBeautyBinding,
) : RecyclerView.ViewHolder(binding.root)
