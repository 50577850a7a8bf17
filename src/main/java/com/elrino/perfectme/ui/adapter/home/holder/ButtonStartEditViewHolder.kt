/*
 * Binds the home list's start-edit item; it adds no behaviour beyond BindingViewHolder.
 */
package com.elrino.perfectme.ui.adapter.home.holder

import app.ui.base.BindingViewHolder
import com.elrino.perfectme.databinding.ItemStartEditHomeBinding

class ButtonStartEditViewHolder(binding: ItemStartEditHomeBinding) :
    BindingViewHolder(binding)
