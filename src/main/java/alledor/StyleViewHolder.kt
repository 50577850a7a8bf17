/*
 * Style row holder carrying the binding, a thumbnail size and a shimmer drawable that StyleAdapter
 * reuses on every bind of this holder.
 */
package alledor

import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemStyleBinding
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

class StyleViewHolder(
    val parentAdapter: StyleAdapter,
    val binding: VslAlledorItemStyleBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Three quarters of the row's width, so 400 px gives 300. It is read once, so a later resize
     * does not change it, and a read before layout gives 0.
     */
    val thumbnailWidth by lazy {
        val scaleFactor = 1f
        val ratio = 0.75f
        (binding.root.width * scaleFactor * ratio).toInt()
    }
    /**
     * Same rule for height: a row 200 px tall gives 150.
     */
    val thumbnailHeight by lazy {
        val scaleFactor = 1f
        val ratio = 0.75f
        (binding.root.height * scaleFactor * ratio).toInt()
    }

    /**
     * Built once per holder, so all binds of this row share one drawable instance.
     */
    val shimmerDrawable =
        com.facebook.shimmer.b().apply {
            this.Z(1800L)
            this.W(0.7f)
            this.a0(0.6f)
            this.Y(0)
            (this.b_3 as Shimmer).o = true
        }
            .A()
            .let { config ->
                ShimmerDrawable().apply { setShimmer(config) }
            }

}
