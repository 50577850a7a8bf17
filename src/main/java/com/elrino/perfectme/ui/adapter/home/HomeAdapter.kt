/*
 * Builds and shows the home screen list. HomeItem.from turns one HomeUiState into three rows in
 * fixed order, banners, tools and hair styles, and HomeAdapter diffs each new list and binds each
 * row by its kind. The listener set by setListener reaches the banner holder, the tool grid and
 * the hair-style row; the adapter also keeps the last banner holder it created so the screen can
 * start and stop its auto swipe.
 */
package com.elrino.perfectme.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrino.perfectme.R
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.data.model.home.HairStyleModel
import com.elrino.perfectme.data.model.home.ToolModel
import com.elrino.perfectme.ui.adapter.home.holder.BannerViewHolder
import com.elrino.perfectme.ui.adapter.home.holder.ListToolViewHolder
import com.elrino.perfectme.ui.adapter.home.model.ToolUiModel
import com.elrino.perfectme.ui.screen.home.HomeViewModel

/** A row of the home list. */
sealed class HomeItem {
    data class Banners(val list: List<BannerModel>) : HomeItem()
    data class Tools(val list: List<ToolUiModel>) : HomeItem()
    data class HairStyles(val list: List<HairStyleModel>) : HomeItem()

    companion object {
        fun from(state: HomeViewModel.HomeUiState): List<HomeItem> = listOf(
            Banners(state.listBanner),
            Tools(state.listTool.map { it.toUiModel() }),
            HairStyles(state.listHairStyle),
        )

        /**
         * Maps each tool's type to its tag string; any other type gets 0, and both style fields
         * are always 0.
         */
        private fun ToolModel.toUiModel() = ToolUiModel(
            id, name, icon,
            textType = when (type) {
                ToolModel.HOT_TOOL -> R.string.tool_tag_hot
                ToolModel.FREE_TOOL -> R.string.tool_tag_free
                ToolModel.COMING_SOON_TOOL -> R.string.tool_tag_coming_soon
                else -> 0
            },
            backGroundType = 0, textColorType = 0,
        )
    }
}

/** The home list: banner slider, tool grid and hair-style row, reporting taps to the [IHomeListener]. */
class HomeAdapter : ListAdapter<HomeItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<HomeItem>() {
    /**
     * Rows match by kind only, so with the fixed order a new state updates positions 0 to 2 in
     * place, and areContentsTheSame then decides which of them rebind.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem::class == newItem::class
    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem == newItem
}) {
    private var listener: IHomeListener? = null
    // The holder from the last banner view created; null until then, so start and cancel do
    // nothing and return null before the list first shows.
    private var banner: BannerViewHolder? = null
    var showIconSub = false
        private set

    fun setListener(listener: IHomeListener) {
        this.listener = listener
    }

    fun startAutoSwipeBanner() = banner?.startAutoSwipe()

    fun cancelAutoSwipeBanner() = banner?.cancelAutoSwipe()

    fun updateShowIconSub(show: Boolean) {
        showIconSub = show
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HomeItem.Banners -> TYPE_BANNER
        is HomeItem.Tools -> TYPE_TOOLS
        is HomeItem.HairStyles -> TYPE_HAIR_STYLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The lambda reads listener each time it runs, so a listener set after this holder
            // exists still reaches it.
            TYPE_BANNER -> BannerViewHolder(inflater.inflate(R.layout.layout_home_banner_tool, parent, false)) { listener }
                .also { banner = it }
            TYPE_TOOLS -> ListToolViewHolder(RecyclerView(parent.context))
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_list_hair_style, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HomeItem.Banners -> (holder as BannerViewHolder).bind(item.list)
            is HomeItem.Tools -> (holder as ListToolViewHolder).bind(item.list, listener)
            is HomeItem.HairStyles -> {
                val row = holder.itemView.findViewById<RecyclerView>(R.id.rv_category)
                // The inner adapter is made once per row view and kept on its RecyclerView; later
                // binds reuse it, and only the first sets the horizontal layout manager.
                val adapter = row.adapter as? HairStyleAdapter ?: HairStyleAdapter(
                    holder.itemView.findViewTreeLifecycleOwner() ?: holder.itemView.context as LifecycleOwner
                ).also {
                    row.layoutManager = LinearLayoutManager(row.context, RecyclerView.HORIZONTAL, false)
                    row.adapter = it
                }
                adapter.submit(item.list)
                // Replaced on every bind; the tapped style is ignored and every tap calls
                // onClickHairStyle.
                adapter.setOnclickItem { listener?.onClickHairStyle() }
                // Hides the section title when the style list is empty.
                holder.itemView.findViewById<TextView>(R.id.txt_title_feature).isVisible = item.list.isNotEmpty()
            }
        }
    }

    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_TOOLS = 1
        private const val TYPE_HAIR_STYLE = 2
    }
}
