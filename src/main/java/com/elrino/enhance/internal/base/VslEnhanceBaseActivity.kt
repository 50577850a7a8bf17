/*
 * Base activity that inflates a data-binding layout, styles the system bars and then runs the
 * subclass setup hooks. onCreate binds the layout before configSystemBar, because the inset
 * listener is attached to binding.root. After that, the listener, observer, UI and data hooks run
 * in that order. configSystemBar runs again on every window focus change, reapplying the bar
 * colour, cutout mode, bar visibility and inset padding. attachBaseContext wraps the base context
 * in a locale taken from DIContainer.moduleConfig whenever a language is set.
 */
package com.elrino.enhance.internal.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.enhance.di.DIContainer
import java.util.Locale

@SuppressLint("RestrictedApi", "CustomSplashScreen")
abstract class VslEnhanceBaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned in initBinding during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    open val isHideStatusBar = false

    open val isLightStatusBar = true

    @ColorRes
    protected open val statusBarColor: Int = android.R.color.transparent

    protected open val isHideNavigationBar: Boolean = true

    /**
     * Compared against the companion constants in insetPaddingSystemBar; any string other than the
     * status or navigation constant falls back to all system bars.
     */
    protected open val typeInsetPadding = TYPE_INSETS_STATUS_BAR

    /**
     * Reads binding.root, so it must run after initBinding; called from onCreate and from each
     * onWindowFocusChanged.
     */
    private fun configSystemBar() {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)

        displayCutout()

        hideSystemBar(isHideStatusBar, isHideNavigationBar, isLightStatusBar = isLightStatusBar)

        insetPaddingSystemBar(binding.root, typeInsetPadding)
    }

    /**
     * On API 28 and above, content may extend into the short-edge cutout area; older versions keep
     * the default mode.
     */
    private fun displayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun hideSystemBar(
        isHideStatusBar: Boolean = true,
        isHideNavigationBar: Boolean = true,
        isLightStatusBar: Boolean = true,
    ) {
        val controllerCompat: WindowInsetsControllerCompat = WindowCompat.getInsetsController(
            this.window, window.decorView
        )
        // Hidden bars reappear temporarily when the user swipes from the screen edge, then hide
        // again.
        controllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isHideStatusBar) {
            controllerCompat.hide(WindowInsetsCompat.Type.statusBars())
        }
        if (isHideNavigationBar) {
            controllerCompat.hide(WindowInsetsCompat.Type.navigationBars())
        }
        // True asks for dark status-bar icons, meant for a light background behind the bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            isLightStatusBar
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView<T>(this, getLayoutId())
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun setupListener() {}

    protected open fun setupObserver() {}

    protected open fun setupUI() {}

    protected open fun setupData() {}

    /**
     * ViewCompat keeps one listener per view, so repeated calls replace it rather than stacking.
     * The chosen insets overwrite any padding the layout declared; for example, a status-bar inset
     * of top 63 with other sides 0 gives padding (0, 63, 0, 0).
     */
    private fun insetPaddingSystemBar(view: View, typeInset: String = TYPE_INSETS_SYSTEM_BAR) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            var systemWindowInsets: Insets = if (typeInset == TYPE_INSETS_STATUS_BAR) {
                insets.getInsets(WindowInsetsCompat.Type.statusBars())
            } else if (typeInset == TYPE_INSETS_NAVIGATION_BAR) {
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            } else {
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            }

            v.setPadding(
                systemWindowInsets.left,
                systemWindowInsets.top,
                systemWindowInsets.right,
                systemWindowInsets.bottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * The binding must exist before configSystemBar and the hooks, which all rely on binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        configSystemBar()
        setupListener()
        setupObserver()
        setupUI()
        setupData()
    }

    /**
     * Focus changes in either direction re-run the full bar configuration.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        configSystemBar()
    }

    companion object {
        const val TYPE_INSETS_STATUS_BAR = "TYPE_INSETS_STATUS_BAR"
        const val TYPE_INSETS_NAVIGATION_BAR = "TYPE_INSETS_NAVIGATION_BAR"
        const val TYPE_INSETS_SYSTEM_BAR = "TYPE_INSETS_SYSTEM_BAR"
    }

    /**
     * A tag containing a hyphen is split into language and country, so "pt-BR" gives Locale("pt",
     * "BR"). Only the first two parts are used, and a tag without a hyphen becomes a language-only
     * locale. It also changes the process-wide default locale.
     */
    private fun updateResources(context: Context, language: String): Context {
        val locale = if (language.contains("-")) {
            val dialect = language.split("-")
            Locale(
                dialect[0], dialect[1]
            )
        } else Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources?.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Runs before onCreate, so resources loaded by the layout use the chosen locale. If either
     * newBase or the language is null, the context is attached unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = DIContainer.moduleConfig.getLanguage()
        if (newBase != null && language != null) {
            super.attachBaseContext(updateResources(newBase, language))
        } else {
            super.attachBaseContext(newBase)
        }
    }

}
