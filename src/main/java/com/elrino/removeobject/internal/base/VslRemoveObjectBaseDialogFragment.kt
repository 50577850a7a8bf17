/*
 * Gives dialog fragments a data binding. onCreateView inflates getLayoutId() into binding without
 * attaching, and onViewCreated then calls initView. binding is lateinit, so reading it before
 * onCreateView throws UninitializedPropertyAccessException.
 */
package com.elrino.removeobject.internal.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** Dialog fragment on a data-binding layout; initView runs once the binding exists. */
abstract class VslRemoveObjectBaseDialogFragment<T : ViewDataBinding> : DialogFragment() {
    protected lateinit var binding: T

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the view exists, so initView can use binding.
        initView()
    }
}
