/*
 * Shows tool entries in a RecyclerView. submit replaces the whole backing list and redraws every
 * row. Each bind fills the icon, name and optional tag from the entry at that position. A tap
 * hands the bound entry to the listener that setListener last stored, and with no listener set the
 * tap is dropped.
 */
package com.elrino.perfectme.ui.adapter.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.adapter.home.model.ToolUiModel

/** The home tool grid; a tap reports the tool to [SelectToolListener]. */
class ToolAdapter : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {
    interface SelectToolListener {
        fun onSelectTool(toolUiModel: ToolUiModel)
    }

    /**
     * Holds its own copy of the submitted entries, because submit clears it and adds the caller's
     * elements.
     */
    private val tools = ArrayList<ToolUiModel>()
    private var listener: SelectToolListener? = null

    fun setListener(listener: SelectToolListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<ToolUiModel>) {
        tools.clear()
        tools.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToolViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool_home, parent, false))

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val tool = tools[position]
        holder.itemView.findViewById<ImageView>(R.id.img_tool).setImageResource(tool.icon)
        holder.itemView.findViewById<TextView>(R.id.txt_name_tool).setText(tool.name)
        holder.itemView.findViewById<TextView>(R.id.txt_tag_tool).apply {
            // A textType of 0 means no tag: the view is hidden and setText is skipped, since 0 is
            // not a valid string resource id. Visibility is set on every bind, so a recycled row
            // never keeps an old tag.
            visibility = if (tool.textType == 0) View.GONE else View.VISIBLE
            if (tool.textType != 0) setText(tool.textType)
        }
        // The listener is read when the tap happens, so a listener set after binding still
        // receives the tap.
        holder.itemView.setOnClickListener { listener?.onSelectTool(tool) }
    }

    class ToolViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
