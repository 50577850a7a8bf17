/*
 * Base activity that inflates a data-binding layout, sets up the status and navigation bars, and
 * applies a saved language before any resources load. attachBaseContext runs first: it reads a
 * language code from SharedPref and wraps the context in a configuration for that locale. onCreate
 * then sets the content view, sets up the bars and calls four overridable hooks in a fixed order.
 * The bar setup runs again on every window focus change. Subclasses supply layoutId and may
 * override the bar flags, the color and the inset type.
 */
package com.elrino.common.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.common.data.sharedpref.SharedPref
import org.koin.android.ext.android.get
import java.util.Locale

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: T
    open val isHideStatusBar = false
    /**
     * Resolved from Koin on first access, which happens in attachBaseContext before onCreate runs.
     */
    protected val sharedPref by lazy { get<SharedPref>() }
    open val isLightStatusBar = true

    companion object {
        const val TYPE_INSETS_SYSTEM_BAR = "TYPE_INSETS_SYSTEM_BAR"

        const val TYPE_INSETS_NAVIGATION_BAR = "TYPE_INSETS_NAVIGATION_BAR"

        const val TYPE_INSETS_STATUS_BAR = "TYPE_INSETS_STATUS_BAR"
    }

    protected abstract val layoutId: Int

    /**
     * A color resource id, not a color value; configSystemBar resolves it with
     * ContextCompat.getColor.
     */
    protected open val statusBarColor: Int
        get() = android.R.color.transparent

    protected open val isHideNavigationBar: Boolean
        get() = true

    /**
     * Chooses which insets become padding on the root view; any string other than the status or
     * navigation constants falls back to all system bars.
     */
    protected open val typeInsetPadding: String
        get() = TYPE_INSETS_STATUS_BAR

    private fun configSystemBar() {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        displayCutout()
        hideSystemBar(
            isHideStatusBar,
            isHideNavigationBar,
            isLightStatusBar
        )
        // Needs binding to be initialized, so initBinding must run before the first call.
        insetPaddingSystemBar(binding.root, typeInsetPadding)
    }

    private fun displayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content draw into the display cutout on short edges; only set on API 28 and
            // above.
            window.attributes.layoutInDisplayCutoutMode =
                LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun hideSystemBar(
        hideStatusBar: Boolean = true,
        hideNavigationBar: Boolean = true,
        isLightStatusBar: Boolean = true,
    ) {
        val windowInsetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        // Hidden bars can reappear briefly when the user swipes from the screen edge.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (hideStatusBar) windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        if (hideNavigationBar) windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = isLightStatusBar
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    protected open fun setupListener() {}
    protected open fun setupObserver() {}
    protected open fun setupUI() {}
    protected open fun setupData() {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before configSystemBar, which reads binding.root; the hooks then run as
        // listener, observer, UI, then data.
        initBinding()
        configSystemBar()
        setupListener()
        setupObserver()
        setupUI()
        setupData()
    }

    private fun insetPaddingSystemBar(
        view: View,
        type: String = TYPE_INSETS_SYSTEM_BAR
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val inset = when (type) {
                TYPE_INSETS_STATUS_BAR -> insets.getInsets(WindowInsetsCompat.Type.statusBars())
                TYPE_INSETS_NAVIGATION_BAR -> insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                else -> insets.getInsets(WindowInsetsCompat.Type.systemBars())
            }
            // Replaces any padding set in the layout XML, e.g. a 24px status bar inset gives
            // padding (0, 24, 0, 0); the insets are returned unchanged.
            v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            insets
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs again whenever focus is gained or lost, so bars revealed by a swipe are hidden
        // again.
        configSystemBar()
    }

    private fun updateResources(context: Context, language: String): Context {
        // A code such as "en-US" gives Locale("en", "US") and "fr" gives Locale("fr"); only the
        // first two hyphen-separated parts are used.
        val locale = if (language.contains("-")) {
            val split = language.split("-")
            Locale(split[0], split[1])
        } else {
            Locale(language)
        }

        // Changes the default locale for the whole process, not just this activity.
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources?.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        val languageCode = sharedPref.getLanguageCode()
        // With no saved language code, the context is attached as is and the system locale
        // applies.
        if (newBase == null || languageCode == null) {
            super.attachBaseContext(newBase)
            return
        }
        super.attachBaseContext(updateResources(newBase, languageCode))
    }
}
