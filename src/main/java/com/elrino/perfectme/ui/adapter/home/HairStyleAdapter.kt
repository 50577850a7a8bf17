/*
 * Adapter for the horizontal hair-style row: submit replaces the styles, and each bound item shows
 * its title plus an image Glide loads from the after or the before source. The online flag chooses
 * which one; networkChange flips it and redraws the row. Taps go to the action given to
 * setOnclickItem.
 */
package com.elrino.perfectme.ui.adapter.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.perfectme.R
import com.elrino.perfectme.data.model.home.HairStyleModel

/** The hair-style row: each style shows its "after" image (the "before" one while offline). */
class HairStyleAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<HairStyleAdapter.HairStyleViewHolder>() {
    private val styles = ArrayList<HairStyleModel>()
    /**
     * Null until setOnclickItem runs; taps before that do nothing.
     */
    private var onClick: ((HairStyleModel) -> Unit)? = null
    /**
     * Starts true, so the after image shows until networkChange(false) arrives.
     */
    private var online = true

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<HairStyleModel>) {
        styles.clear()
        styles.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnclickItem(action: (HairStyleModel) -> Unit) {
        onClick = action
    }

    @SuppressLint("NotifyDataSetChanged")
    fun networkChange(isConnect: Boolean) {
        // Redraws only on a real change; repeated reports of the same state, e.g. true while
        // already online, cost nothing.
        if (online != isConnect) {
            online = isConnect
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HairStyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hair_style, parent, false))

    override fun onBindViewHolder(holder: HairStyleViewHolder, position: Int) {
        val style = styles[position]
        holder.itemView.findViewById<TextView>(R.id.txt_hair_style).text = style.title
        val image = holder.itemView.findViewById<ImageView>(R.id.img_hair_style)
        Glide.with(image).load(if (online) style.imageAfter else style.imageBefore).into(image)
        // Reads onClick at tap time, so an action set after binding still applies.
        holder.itemView.setOnClickListener { onClick?.invoke(style) }
    }

    class HairStyleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
