/*
 * Base fragment that inflates a data-binding layout in onCreateView and runs setup hooks in
 * onViewCreated. The hook order is data, then listener, then UI, which differs from the activity's
 * order. isLayoutBindingInitialized lets subclasses check binding before touching it, for example
 * when code may run before onCreateView.
 */
package com.elrino.enhance.internal.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class VslEnhanceBaseFragment<T : ViewDataBinding> : Fragment() {
    protected lateinit var binding: T

    protected fun isLayoutBindingInitialized(): Boolean {
        return ::binding.isInitialized
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun setupListener() {}

    protected open fun setupUI() {}

    protected open fun setupData() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
        setupListener()
        setupUI()
    }
}
