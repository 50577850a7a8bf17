package com.elrino.beautify.core.ui.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elrino.beautify.core.domain.model.BeautyModel

/** Styles are the same item when name and param match; contents compare the whole model. */
class BeautyDiffCallback : DiffUtil.ItemCallback<BeautyModel>() {
    /**
     * A model with the same name and param but other changed fields counts as an update, not a new
     * row.
     */
    override fun areItemsTheSame(oldItem: BeautyModel, newItem: BeautyModel) =
        oldItem.name == newItem.name && oldItem.param == newItem.param

    override fun areContentsTheSame(oldItem: BeautyModel, newItem: BeautyModel) = oldItem == newItem
}
