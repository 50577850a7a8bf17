/*
 * Base for dialogs whose view comes from a ViewBinding: onCreateView inflates it into binding, and
 * onViewCreated then calls initView, so subclasses can use binding there. uiConfig is fetched from
 * the Koin-registered BaseModuleConfig on first access.
 */
package com.elrino.beautify.core.ui.common.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {
    /**
     * Set in onCreateView; reading it sooner throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    val uiConfig: BaseUIConfig<*, *, *, *, *> by lazy {
        org.koin.java.KoinJavaComponent.get<com.elrino.beautify.core.config.module.BaseModuleConfig<*, *, *, *, *>>(
            com.elrino.beautify.core.config.module.BaseModuleConfig::class.java
        ).uiConfig
    }

    abstract fun initView()
    abstract fun inflateBinding(inflater: LayoutInflater): V
    open val dismissIfLostState: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the dialog was recreated, so by default it closes instead of
        // coming back.
        if (savedInstanceState != null && dismissIfLostState) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
