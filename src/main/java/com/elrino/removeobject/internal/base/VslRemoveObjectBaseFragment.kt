/*
 * Base fragment that inflates a data-binding layout without attaching it to the container. Once
 * the view exists, it calls the data, listener and UI hooks in that order. Subclasses read binding
 * only after onCreateView has assigned it.
 */
package com.elrino.removeobject.internal.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class VslRemoveObjectBaseFragment<T : ViewDataBinding> : Fragment() {

    protected abstract val layoutId: Int
    protected lateinit var binding: T

    /**
     * Lets subclasses avoid touching binding before onCreateView, when reading it would throw.
     */
    protected fun isLayoutBindingInitialized() = ::binding.isInitialized

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
        setupListener()
        setupUI()
    }

    protected open fun setupUI() {}

    protected open fun setupListener() {}

    protected open fun setupData() {}

}
