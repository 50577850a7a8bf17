package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.language.LanguagePrefs
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import app.view2.ViewCompat
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import host.ActivityHost
import keyboard.KeyboardController
import org.koin.android.ext.android.get
import systembars.InsetsController
import windowcompat.WindowAttributesHelper
import java.util.Locale

abstract class BaseActivity : ActivityHost() {

    lateinit var binding: ViewDataBinding

    /**
     * Resolved lazily because attachBaseContext runs before onCreate, and it is the first use.
     */
    private val languageStore: LanguagePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LanguagePrefs>()
    }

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
        // Without a saved code or base context, the system locale stays unchanged.
        val code = languageStore.getLanguageCode()
        if (newBase == null || code == null) {
            super.attachBaseContext(newBase)
            return
        }
        // Codes such as "pt-BR" carry a country part after the dash.
        val locale = if (code.contains("-")) {
            // Only the first two dash-separated parts are used; "pt-BR" gives Locale("pt", "BR").
            val parts = code.split("-")
            Locale(parts[0], parts[1])
        } else {
            Locale(code)
        }

        // The process default locale is changed too, not only this activity's resources.
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources?.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * binding is set before the setup hooks run, so subclasses may use it in setupData,
     * setupListeners and initViews, which run in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        applySystemBars()
        setupData()
        setupListeners()
        initViews()
    }

    /**
     * Bar settings are reapplied on every focus change, because the system can show hidden bars
     * again after focus moves, such as after a dialog.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applySystemBars()
    }

    fun applySystemBars() {
        window.statusBarColor = getColor(statusBarColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            WindowAttributesHelper.applyCutoutMode(params)
        }

        // Only GetGiftActivity also hides the status bar.
        val isGiftScreen = this is GetGiftActivity

        val windowInsetsController = InsetsController(window, window.decorView)

        windowInsetsController.applyBarsBehavior()

        // 1 = status bars, 2 = navigation bars
        if (isGiftScreen) {
            windowInsetsController.hide(1)
        }

        if (hideNavigationBar) {
            windowInsetsController.hide(2)
        }

        val keyboardController = KeyboardController(window.decorView)

        // The newest matching controller is picked by API level, with API 21 as the fallback.
        val controller = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> InsetsControllerApi35(window, keyboardController)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> InsetsControllerApi30(window, keyboardController)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> InsetsControllerApi26(window, keyboardController)
            else -> InsetsControllerApi21(window, keyboardController)
        }

        controller.setLightStatusBars(lightStatusBars)

        val insetsListener = SystemBarsInsetsListener(insetsTypeKey)

        // Replaces any insets listener already set on the root each time the bars are reapplied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener)
    }
}
