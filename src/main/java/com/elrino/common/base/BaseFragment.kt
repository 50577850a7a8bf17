/*
 * Base fragment that inflates a data-binding layout from layoutId in onCreateView, then calls
 * setupUI, setupData and setupListener, in that order, once the view is created.
 */
package com.elrino.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Lets subclasses check whether onCreateView has assigned binding yet.
     */
    protected val isLayoutBindingInitialized get() = this::binding.isInitialized

    protected lateinit var binding: T
    protected abstract val layoutId: Int

    protected open fun setupUI() {}
    protected open fun setupData() {}
    protected open fun setupListener() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout parameters; with attach set to false, the
        // fragment manager adds the root view.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupData()
        setupListener()
    }
}
