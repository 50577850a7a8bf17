/*
 * Shows the home menu of editor tools as a single-column grid inside a RecyclerView that is
 * created elsewhere. The constructor sets that view's layout params, layout manager and adapter.
 * It also wires the adapter's tool selection to handleSelectTool(), which turns a tool's numeric
 * id into a call on IHomeListener. bind() supplies the tool list and stores the listener that
 * those calls use.
 */
package com.elrino.perfectme.ui.adapter.home.holder

import androidx.recyclerview.widget.RecyclerView
import com.elrino.perfectme.ui.adapter.home.ToolAdapter
import com.elrino.perfectme.ui.adapter.home.model.ToolUiModel
import analytics.FirebaseHolder

class ListToolViewHolder(recyclerView: androidx.recyclerview.widget.RecyclerView) :
    RecyclerView.ViewHolder(recyclerView) {

    private val adapter = ToolAdapter()

    private var listener: com.elrino.perfectme.ui.adapter.home.IHomeListener? = null

    init {
        val context = recyclerView.context
        val margin = context.resources.getDimensionPixelSize(com.core.ui.R.dimen.dp_7)
        val padding = context.resources.getDimensionPixelSize(com.core.ui.R.dimen.dp_16)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        val layoutParam = RecyclerView.LayoutParams(-1, -2)
        // Insets the list at the start by dp_16 and at the bottom by dp_7, with no top or end
        // margin.
        layoutParam.setMargins(padding, 0, 0, margin)
        recyclerView.layoutParams = layoutParam
        // A span count of 1 lays the tools out in one column.
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(recyclerView.context, 1)
        recyclerView.layoutManager = layoutManager
        adapter.setListener(object : ToolAdapter.SelectToolListener {
            override fun onSelectTool(toolUiModel: ToolUiModel) {
                handleSelectTool(toolUiModel)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun handleSelectTool(model: ToolUiModel) {
        // Ids run from 1 to 11; any other id does nothing. Only ids 8, 10 and 11 also log
        // analytics events here, for example id 10 logs "expand" under both logEditorFeature and
        // home_menu_editor_type. Because the listener is called with ?., a tap before bind() has
        // set a listener is ignored.
        when (model.id) {
            1 -> listener?.onClickFitting()
            2 -> listener?.onClickHairStyle()
            3 -> listener?.onClickMakeup()
            4 -> listener?.onClickPortrait()
            5 -> listener?.onClickOutfit()
            6 -> listener?.onClickAiBeauty()
            7 -> listener?.onClickRemoveBg()
            8 -> {
                listener?.onRemoveObj()
                FirebaseHolder.logEditorFeature("remove_object")
                FirebaseHolder.logEvent(
                    "home_menu_editor_type",
                    "remove_object"
                )
            }

            9 -> listener?.onClickRestore()
            10 -> {
                listener?.onExpand()
                FirebaseHolder.logEditorFeature("expand")
                FirebaseHolder.logEvent(
                    "home_menu_editor_type",
                    "expand"
                )
            }

            11 -> {
                listener?.onEnhance()
                FirebaseHolder.logEditorFeature("enhance")
                FirebaseHolder.logEvent(
                    "home_menu_editor_type",
                    "enhance"
                )
            }
        }
    }

    fun bind(
        listTool: List<ToolUiModel>,
        listener: com.elrino.perfectme.ui.adapter.home.IHomeListener?
    ) {
        adapter.submit(listTool)
        // The listener is a field rather than captured in init, so each bind() can replace it
        // without re-registering the adapter callback.
        this.listener = listener
    }
}
