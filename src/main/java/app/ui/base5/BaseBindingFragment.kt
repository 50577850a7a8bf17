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
    /**
     * Final, so subclasses cannot replace the inflation; every subclass binds the same layout, and
     * binding is set only from here.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, container, false)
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
