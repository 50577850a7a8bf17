/*
 * Gives dialogs a shared setup: before attaching, the host context is swapped for one whose
 * resources use the saved language, or "en" when none is stored. The view is inflated through data
 * binding from the subclass's layoutId and kept in binding, and initView runs once the view
 * exists. sharePref and uiConfig come lazily from shared singletons on first access.
 */
package com.elrino.vslclothes.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.config.modelconfig.VslClothesConfigModel
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.extension.getContextWithResources

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {
    protected lateinit var binding: V
    protected val sharePref: SharePref by lazy {
        VslClothesConfig.container.sharePref
    }

    protected val uiConfig: VslClothesConfigModel by lazy {
        VslClothesManager.config
    }

    @get:LayoutRes
    protected abstract val layoutId: Int

    abstract fun initView()

    override fun onAttach(context: Context) {
        val language = sharePref.language ?: "en"
        val contextWithResources = context.getContextWithResources(language)
        // The !! throws if no wrapped context comes back, instead of attaching with the original
        // one.
        super.onAttach(contextWithResources!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The unchecked cast needs layoutId to name a layout whose generated binding is V. The
        // root is not attached here because the dialog sets it as its own content.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutId,
            container,
            false
        ) as V

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Runs last, so subclasses can use binding freely.
        initView()
    }
}
