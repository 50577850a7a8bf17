/*
 * Holds the binding for one thumbnail and builds a looping alpha shimmer drawable that the adapter
 * shows as the placeholder.
 */
package app.alledor.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemStyleBinding
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

class StyleViewHolder(
    adapter: StyleAdapter,
    val binding: VslAlledorItemStyleBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val lazyAdapter by lazy {
    }

    /**
     * Each holder builds its own drawable, so the shimmer animation is not shared between views.
     */
    val shimmer = run {
        val shimmerValue = Shimmer.AlphaHighlightBuilder().setDuration(1800).setBaseAlpha(0.7f)
            .setHighlightAlpha(0.6f).setDirection(0).setAutoStart(true).build()
        ShimmerDrawable().apply { setShimmer(shimmerValue) }
    }
}
