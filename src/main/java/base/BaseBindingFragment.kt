package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.x_2

abstract class BaseBindingFragment<V : ViewDataBinding> : x_2() {
    lateinit var binding: V

    /** The layout that V binds. */
    abstract fun getLayoutId(): Int

    /**
     * This is final so every subclass inflates its getLayoutId the same way; subclasses set up
     * their views in initViews instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )
        return binding.root
    }

    /**
     * This is final so initViews always runs after the super call, once binding is set.
     */
    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()
}
