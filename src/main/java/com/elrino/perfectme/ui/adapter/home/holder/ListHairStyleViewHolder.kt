/*
 * Shows a home row that holds a nested horizontal list of hair styles. The holder creates its
 * HairStyleAdapter once, using the given lifecycle owner, and attaches it to the inner
 * RecyclerView. bind() then supplies the data and click handling, and networkChange() passes
 * connectivity changes through to that same adapter.
 */
package com.elrino.perfectme.ui.adapter.home.holder

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BindingViewHolder
import com.elrino.perfectme.data.model.home.HairStyleModel
import com.elrino.perfectme.databinding.LayoutListHairStyleBinding
import com.elrino.perfectme.ui.adapter.home.HairStyleAdapter
import analytics.FirebaseHolder

class ListHairStyleViewHolder(binding: LayoutListHairStyleBinding, liveCycleOwner: LifecycleOwner) :
    BindingViewHolder(binding) {

    /**
     * One adapter per holder; it is reused across every bind() of this holder.
     */
    private val adapter = HairStyleAdapter(liveCycleOwner)

    init {
        binding.rvCategory.adapter = adapter
    }

    private fun onHairStyleClicked(listener: com.elrino.perfectme.ui.adapter.home.IHomeListener?) {
        listener?.onClickHairStyle()
        FirebaseHolder.logEditorFeature("hair_style")
        FirebaseHolder.logEvent(
            "home_card_editor_type",
            "hair_style"
        )
    }

    fun bind(listHairStyle: List<HairStyleModel>, listener: com.elrino.perfectme.ui.adapter.home.IHomeListener?) {
        adapter.submit(listHairStyle)
        // The click handler is set again on each bind so it captures the current listener. Any
        // item click runs the same hair-style path, whichever item was tapped.
        adapter.setOnclickItem {
            onHairStyleClicked(listener)
        }
        (binding as LayoutListHairStyleBinding).run {
            // The title is hidden when the list is empty, so an empty row shows no heading.
            this.txtTitleFeature.isVisible = listHairStyle.isNotEmpty()
        }
    }

    /**
     * Forwards the flag to the adapter, which decides how items react to connectivity.
     */
    fun networkChange(isConnect: Boolean) {
        adapter.networkChange(isConnect)
    }
}
