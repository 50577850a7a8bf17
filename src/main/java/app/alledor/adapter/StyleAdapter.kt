/*
 * Shows one row's items as thumbnails, loading each with Glide into the holder's image view and
 * using the holder's shimmer drawable while loading and on failure. submitData swaps the whole
 * list and redraws everything.
 */
package app.alledor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrino.art.databinding.VslAlledorItemStyleBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: ArrayList<Any>) {
        items.apply {
            clear()
            addAll(data)
            // A full refresh, which has no item diffing and no animation.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = StyleViewHolder(
            this,
            VslAlledorItemStyleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StyleViewHolder
        val item = items[position]

        viewHolder.apply {
            binding.apply {
                // Sets the shimmer first so a recycled view drops its previous image before
                // Glide's request starts.
                ivThumbnail.setImageDrawable(shimmer)
                // The crossfade runs from the placeholder to the loaded image, and error() keeps
                // the shimmer in place when loading fails.
                Glide.with(root.context).load(item)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(shimmer).error(shimmer).into(ivThumbnail)
            }
        }
    }
}
