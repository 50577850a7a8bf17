/*
 * Base for data-bound dialogs: onCreateView inflates the subclass's layoutId into binding, and
 * onViewCreated follows with initView, so subclasses set up their views there.
 */
package com.elrino.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Dialog base that inflates layoutId through data binding; initView runs once the binding exists.
 */
abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {
    /**
     * Reading binding before onCreateView throws, as with any unset lateinit.
     */
    lateinit var binding: T
        private set

    @get:LayoutRes
    protected abstract val layoutId: Int

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
