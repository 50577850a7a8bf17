/*
 * Base activity that sets a data-binding layout as its content, controls status and navigation bar
 * visibility, colour and padding, and runs under a locale taken from the module config.
 * attachBaseContext swaps in a locale-adjusted context before anything else runs. onCreate then
 * creates the binding first, because the system bar setup pads binding.root. After that it calls
 * the listener, observer, UI and data hooks in that fixed order. The bar setup runs again on every
 * focus change, so the hide and padding settings are reapplied after the window regains or loses
 * focus.
 */
package com.elrino.removeobject.internal.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.removeobject.di.DIContainer
import java.util.Locale

abstract class VslRemoveObjectBaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    protected lateinit var binding: T
    protected abstract val layoutId: Int

    open val isHideStatusBar: Boolean = false
    open val isLightStatusBar: Boolean = true

    protected open val statusBarColor: Int = android.R.color.transparent
    protected open val isHideNavigationBar: Boolean = true
    /**
     * Picks which insets become root padding; any value other than the status or navigation
     * constant falls through to all system bars.
     */
    protected open val typeInsetPadding: String = TYPE_INSETS_STATUS_BAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        // Must follow initBinding, since configSystemBar reads binding.root and would throw on an
        // uninitialized lateinit.
        configSystemBar()
        setupListener()
        setupObserver()
        setupUI()
        setupData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies colour, hiding and inset padding each time focus changes, so bars hidden
        // earlier are hidden again.
        configSystemBar()
    }

    protected open fun setupUI() {}

    protected open fun setupObserver() {}

    protected open fun setupListener() {}

    protected open fun setupData() {}

    private fun configSystemBar() {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        displayCutout()
        hideSystemBar(isHideStatusBar, isHideNavigationBar, isLightStatusBar)
        // Installing the listener again replaces the one set earlier on the same view, so repeated
        // calls do not stack listeners.
        insetPaddingSystemBar(binding.root, typeInsetPadding)
    }

    private fun displayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, lets the window draw into the display cutout area along the short
            // edges; older versions keep their default.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun hideSystemBar(
        hideStatusBar: Boolean = true,
        hideNavigationBar: Boolean = true,
        isLightStatusBar: Boolean = true
    ) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Hidden bars can be revealed temporarily by a swipe instead of staying gone.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (hideStatusBar) {
                hide(WindowInsetsCompat.Type.statusBars())
            }
            if (hideNavigationBar) {
                hide(WindowInsetsCompat.Type.navigationBars())
            }
            // True gives dark status bar icons, meant for a light background.
            this.isAppearanceLightStatusBars = isLightStatusBar
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    private fun insetPaddingSystemBar(
        view: View,
        type: String = TYPE_INSETS_SYSTEM_BAR
    ) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v, insets ->
            val statusBarInsets =
                if (type == TYPE_INSETS_STATUS_BAR) {
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                } else if (type == TYPE_INSETS_NAVIGATION_BAR) {
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                } else {
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                }
            // Replaces the root view's own padding with the chosen insets, so any padding set in
            // the layout is lost.
            v.setPadding(
                statusBarInsets.left,
                statusBarInsets.top,
                statusBarInsets.right,
                statusBarInsets.bottom
            )
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
    }

    /**
     * A code such as "en-US" splits into Locale("en", "US"), while "fr" becomes Locale("fr"). This
     * also changes the process-wide default locale, not only the returned context.
     */
    private fun updateResources(context: Context, language: String): Context {
        val locale = if (language.contains("-")) {
            val langArray = language.split("-")
            if (langArray.size > 1) {
                Locale(langArray[0], langArray[1])
            } else {
                Locale(language)
            }
        } else {
            Locale(language)
        }

        Locale.setDefault(locale)
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Runs before onCreate, so the language code must already be available. A null code or context
     * attaches the base unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode =
            DIContainer.moduleConfig.getLanguageCode()
        if (newBase != null && languageCode != null) {
            val contextWithLocale = updateResources(newBase, languageCode)
            super.attachBaseContext(
                contextWithLocale
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }


    companion object {
        const val TYPE_INSETS_SYSTEM_BAR = "TYPE_INSETS_SYSTEM_BAR"
        const val TYPE_INSETS_STATUS_BAR = "TYPE_INSETS_STATUS_BAR"
        const val TYPE_INSETS_NAVIGATION_BAR = "TYPE_INSETS_NAVIGATION_BAR"
    }
}
