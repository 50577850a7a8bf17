package app.ui.base5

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
     * Final, so subclasses give their layout through getLayoutId; binding is set only from here.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * initViews runs after the binding exists, so subclasses may touch binding there.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()
}
