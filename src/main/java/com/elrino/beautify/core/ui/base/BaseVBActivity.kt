/*
 * Base activity that inflates a ViewBinding through a supplied factory, applies edge-to-edge,
 * cutout and system-bar settings, and then runs four overridable setup hooks. Subclasses provide
 * the module configuration, whose system config language wraps the base context and whose UI
 * config is exposed to subclasses. The bar flags and inset type are read inside onCreate, so
 * subclasses must set them before that point, for example in property initializers. A helper shows
 * an action-result dialog that forwards its button clicks to caller lambdas.
 */
package com.elrino.beautify.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.SystemConfig
import com.elrino.beautify.core.config.module.ui.BaseUIConfig
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.elrino.beautify.core.ui.common.dialog.action.ActionResult
import com.elrino.beautify.core.ui.common.dialog.action.DialogActionResult
import com.elrino.beautify.core.utils.extensions.displayCutout
import com.elrino.beautify.core.utils.extensions.getContextWithResources
import com.elrino.beautify.core.utils.extensions.hideSystemBar
import com.elrino.beautify.core.utils.extensions.insetPaddingSystemBar
import org.koin.android.ext.android.inject

abstract class BaseVBActivity<VB : ViewBinding> constructor(
    val bindingFactory: (LayoutInflater) -> VB,
) : AppCompatActivity() {
    val pref: SharedPrefRepo by inject()
    lateinit var binding: VB
    var isHideStatusBar = false
    var isLightStatusBar = true
    var isHidNavigationBar = true

    var typeInsetPadding: TypeInsets = TypeInsets.StatusBar

    /**
     * First read in attachBaseContext, before onCreate, so the subclass's moduleConfig must
     * already be usable at that point.
     */
    private val systemConfig: SystemConfig by lazy {
        moduleConfig.getSystemConfig()
    }

    val uiConfig: BaseUIConfig<*, *, *, *, *> by lazy {
        moduleConfig.uiConfig
    }

    abstract val moduleConfig: BaseModuleConfig<*, *, *, *, *>

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase.getContextWithResources(systemConfig.language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        this.displayCutout()
        this.hideSystemBar(isHideStatusBar, isHidNavigationBar, isLightStatusBar)
        setContentView(binding.root)
        // Insets are applied to the root after setContentView, using whichever typeInsetPadding
        // the subclass chose beforehand.
        binding.root.insetPaddingSystemBar(typeInsetPadding)
        // Hooks run in a fixed order of observers, listeners, UI, then data, so data loading
        // starts only after observers and listeners are attached.
        setupObserver()
        setupListener()
        setupUI()
        setupData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on every focus change, so the bar visibility chosen for this screen is set
        // again when focus returns.
        this.hideSystemBar(isHideStatusBar, isHidNavigationBar, isLightStatusBar)
    }

    open fun setupObserver() {

    }

    open fun setupListener() {
    }

    open fun setupUI() {
    }

    open fun setupData() {
    }

    fun showDialogAction(
        type: ActionResult,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {},
        isShowContent: Boolean = false,
        isCancelable: Boolean = false,
    ) {
        // Wraps the two lambdas in the dialog listener; isCancelable defaults to false, so unless
        // the caller opts in, back press and outside touches do not dismiss it, and it is shown
        // with no tag.
        DialogActionResult.newInstance(
            type,
            listener = object : DialogActionResult.Listener {
                override fun onNegativeClick() {
                    onNegativeClick.invoke()
                }

                override fun onPositiveClick() {
                    onPositiveClick.invoke()
                }
            },
            isShowContent = isShowContent
        ).also { it.isCancelable = isCancelable }.show(supportFragmentManager, null)
    }
}
