/*
 * Base activity for data-binding screens: it sets the content view through DataBinding, applies
 * window bar settings, then calls the subclass hooks setupListener, setupObserver, setupUI and
 * setupData in that order. onCreate creates the binding before configSystemBar, because the inset
 * listener is attached to binding.root. onWindowFocusChanged repeats the bar setup so hidden bars
 * are hidden again when focus returns. attachBaseContext wraps the base context in a
 * locale-specific configuration when the DI module config supplies a language, and subclasses
 * override the open properties to choose bar visibility, icon tone, color and which insets pad the
 * root view.
 */
package com.elrino.expand.internal.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.expand.di.DIContainer
import java.util.Locale

internal abstract class VslExpandBaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    open val isHideStatusBar: Boolean = false
    open val isLightStatusBar: Boolean = true
    /**
     * A color resource ID resolved with ContextCompat.getColor, not a raw color value.
     */
    protected open val statusBarColor: Int = android.R.color.transparent
    protected open val isHideNavigationBar: Boolean = true
    /**
     * By default only status-bar insets are applied, so the root view is padded at the top but not
     * above the navigation bar.
     */
    protected open val typeInsetPadding: String = TYPE_INSETS_STATUS_BAR
    /**
     * Assigned in initBinding during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    private fun configSystemBar() {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        displayCutout()
        hideSystemBar(isHideStatusBar, isHideNavigationBar, isLightStatusBar)
        // setOnApplyWindowInsetsListener replaces any earlier listener on the view, so repeated
        // calls from onWindowFocusChanged do not stack listeners.
        binding.root.insetPaddingSystemBar(typeInsetPadding)
    }

    private fun displayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // Only on API 28 and later: lets content extend into the short-edge cutout area; older
            // versions skip this step.
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /**
     * Hide status bar and navigation bar
     *
     * @param hideStatusBar     True to hide, false to leave it as it is
     * @param hideNavigationBar True to hide, false to leave it as it is
     * @param isLightStatusBar  True for a light status bar appearance (dark icons), false otherwise
     */
    private fun hideSystemBar(
        hideStatusBar: Boolean = true,
        hideNavigationBar: Boolean = true,
        isLightStatusBar: Boolean = true
    ) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Hidden bars come back temporarily when the user swipes from the screen edge.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (hideStatusBar) {
                hide(WindowInsetsCompat.Type.statusBars())
            }
            if (hideNavigationBar) {
                hide(WindowInsetsCompat.Type.navigationBars())
            }
            // True gives dark status bar icons suited to light backgrounds.
            this.isAppearanceLightStatusBars = isLightStatusBar
        }
    }

    protected abstract val layoutId: Int

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        configSystemBar()
        setupListener()
        setupObserver()
        setupUI()
        setupData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        configSystemBar()
    }

    protected open fun setupData() {}

    protected open fun setupListener() {}

    protected open fun setupObserver() {}

    protected open fun setupUI() {}

    /**
     * Pads the view by the chosen insets and returns them unconsumed so child views still receive
     * them; any type other than the status or navigation constant falls back to all system bars.
     */
    private fun View.insetPaddingSystemBar(type: String = TYPE_INSETS_SYSTEM_BAR) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
            val padding = when (type) {
                TYPE_INSETS_STATUS_BAR -> windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                TYPE_INSETS_NAVIGATION_BAR -> windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                else -> windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            }
            v.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            windowInsets
        }
    }

    private fun updateResources(context: Context, language: String): Context {
        // A tag such as "pt-BR" becomes Locale("pt", "BR"); a tag without a dash, such as "en",
        // becomes Locale("en").
        val locale = if (language.contains("-")) {
            val parts = language.split("-")
            if (parts.size > 1) {
                Locale(parts[0], parts[1])
            } else {
                Locale(language)
            }
        } else {
            Locale(language)
        }

        // This also changes the process-wide default locale, which affects formatting outside this
        // activity.
        Locale.setDefault(locale)

        val resources = context.resources
        // Works on a copy so the passed context's own configuration is not modified.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        val language = DIContainer.moduleConfig.language
        // With no configured language, the incoming context is attached unchanged.
        if (newBase != null && language != null) {
            val context = updateResources(newBase, language)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        /**
         * String keys compared by insetPaddingSystemBar to pick which insets become padding.
         */
        const val TYPE_INSETS_SYSTEM_BAR = "TYPE_INSETS_SYSTEM_BAR"
        const val TYPE_INSETS_STATUS_BAR = "TYPE_INSETS_STATUS_BAR"
        const val TYPE_INSETS_NAVIGATION_BAR = "TYPE_INSETS_NAVIGATION_BAR"
    }
}
