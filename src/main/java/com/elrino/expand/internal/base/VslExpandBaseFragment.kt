/*
 * Base fragment that inflates a data-binding layout in onCreateView and, once the view exists,
 * calls setupData, setupListener and setupUI in that order. The root is inflated without attaching
 * to the container, because the fragment manager adds the returned view itself.
 */
package com.elrino.expand.internal.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

internal abstract class VslExpandBaseFragment<T : ViewDataBinding> : Fragment() {
    protected abstract val layoutId: Int
    /**
     * Lets subclasses check the binding before use, since reading the lateinit property before
     * onCreateView throws.
     */
    protected val isLayoutBindingInitialized: Boolean
        get() = this::binding.isInitialized

    protected lateinit var binding: T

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
