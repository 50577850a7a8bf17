/*
 * Base activity that every screen extends to get the same startup. It switches the locale to the
 * language code saved in preferences, then sets edge-to-edge drawing, the status bar colour and
 * portrait orientation. Next it inflates the subclass layout through data binding, hides the
 * system bars and installs an insets listener on the root view. Last, it calls the subclass hooks
 * in a fixed order.
 */
package app.ui3

import app.preload.PreloadKeys
import app.service.TextToImageService
import app.binding.AppSupport
import app.config3.FittingManager
import app.view2.ViewInsetsHelper
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.display.WindowAttributesHelper
import app.edge.EdgeToEdgeHelper
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    private lateinit var binding: ViewDataBinding

    /**
     * Final, so subclasses can't skip the locale swap. Both a missing key and a null stored value
     * fall back to "en". A null newBase passes null straight to super.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val context = newBase?.let { base ->
            val sharePref = FittingManager.appContainer.appViewModel.getPrefs()
            val lang = sharePref.getString("KEY_LANGUAGE_CODE", "en")
            AppSupport.createLocalizedContext(base, lang ?: "en")
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this, null, 3) // Giúp giao diện tràn viền
        // getStatusBarColor returns a colour resource id, and getColor resolves it to the actual
        // colour.
        val res = getStatusBarColor()
        window.statusBarColor = getColor(res)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // The binding exists only from here on, so calling getBinding() before onCreate throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        PreloadKeys.hideSystemBars(this)

    // Cutout mode is applied only on API 28 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WindowAttributesHelper.applyCutoutMode(window.attributes)
    }
    ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.getRoot(), TextToImageService(9))

        // The hooks run after the binding and insets are set, so each one can use getBinding().
        initData()
        initObservers()
        initViews()
        initListeners()

    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system bars are hidden again on every focus change, not only once in onCreate.
        PreloadKeys.hideSystemBars(this)
    }



    /**
     * Override this to return a colour resource id, not an ARGB value.
     */
    open fun getStatusBarColor(): Int {
        return R.color.white
    }



    abstract fun getLayoutId(): Int
    open fun initData() {}
    open fun initObservers() {}
    open fun initViews() {}
    open fun initListeners() {}

    fun getBinding(): ViewDataBinding = binding
}
