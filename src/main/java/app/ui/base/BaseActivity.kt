/*
 * Serves as the common base for activities. It rebuilds the base context in the stored app
 * language, inflates the data-binding layout named by layoutId, then sets up the system bars.
 * onCreate runs the three open hooks after binding is set, and applySystemBars runs again on every
 * focus change. This gives each subclass edge-to-edge drawing, a hidden navigation bar and root
 * padding for the status bar.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.language.LanguagePrefs
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import org.koin.android.ext.android.get
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDataBinding

    /**
     * Resolved from Koin on first access, which happens in attachBaseContext before onCreate, so
     * Koin must already provide LanguagePrefs.
     */
    private val languageStore: LanguagePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LanguagePrefs>()
    }

    /**
     * These are plain final values rather than open ones, so every subclass gets the same bar
     * settings.
     */
    val lightStatusBars: Boolean = true
    val statusBarColor: Int = android.R.color.transparent
    val hideNavigationBar: Boolean = true
    val insetsTypeKey: String = "TYPE_INSETS_STATUS_BAR"

    @get:LayoutRes
    abstract val layoutId: Int

    open fun initViews() {}
    open fun setupData() {}
    open fun setupListeners() {}

    final override fun attachBaseContext(newBase: Context?) {
        val code = languageStore.languageCode
        if (newBase == null || code == null) {
            super.attachBaseContext(newBase)
            return
        }
        // Codes such as "pt-BR" carry a country part after the dash.
        val locale = if (code.contains("-")) {
            // "pt-BR" becomes Locale("pt", "BR"); anything after a second dash is ignored, and
            // "en-" gives an empty country.
            val parts = code.split("-")
            Locale(parts[0], parts[1])
        } else {
            Locale(code)
        }

        // This also changes the process-wide default locale, so formatting outside this activity
        // follows it.
        Locale.setDefault(locale)
        // Works on a copy, so only the new context carries the changed locale.
        val config = Configuration(newBase.resources?.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before applySystemBars, which attaches its insets listener to binding.root.
        binding = DataBindingUtil.setContentView(this, layoutId)
        applySystemBars()
        setupData()
        setupListeners()
        initViews()
    }

    /**
     * Runs both when focus is gained and when it is lost, reapplying every bar setting each time.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applySystemBars()
    }

    fun applySystemBars() {
        window.statusBarColor = getColor(statusBarColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Only GetGiftActivity also hides the status bar.
        val isGiftScreen = this is GetGiftActivity

        // WindowInsetsControllerCompat picks the controller for the API level (35, 30, 26 or older).
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        // Hidden bars reappear briefly when the user swipes in from the edge.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        if (isGiftScreen) {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }

        if (hideNavigationBar) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }

        windowInsetsController.isAppearanceLightStatusBars = lightStatusBars

        // Replaces any insets listener already set on the root each time the bars are reapplied:
        // the root is padded by the bars of insetsTypeKey and the insets pass on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val type = when (insetsTypeKey) {
                "TYPE_INSETS_STATUS_BAR" -> WindowInsetsCompat.Type.statusBars()
                "TYPE_INSETS_NAVIGATION_BAR" -> WindowInsetsCompat.Type.navigationBars()
                else -> WindowInsetsCompat.Type.systemBars()
            }
            val bars = insets.getInsets(type)
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }
}
