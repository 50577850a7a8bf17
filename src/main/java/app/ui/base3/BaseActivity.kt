/*
 * Base for data-bound activities that wraps the context in the configured language, sets the
 * layout from getLayoutId, styles the status bar and then runs the subclass hooks. Subclasses must
 * supply the layout and setupViews, and may override setupObservers and setupCallbacks.
 */
package app.ui.base3

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.clothes.ClothesPrefs
import app.common.LocaleContextWrapper
import androidx.appcompat.app.AppCompatActivity
import app.ui.window.EdgeToEdgeHelper
import com.bumptech.glide.d

abstract class BaseActivity: AppCompatActivity(){

    lateinit var binding: ViewDataBinding

    val transparentStatusBar = true
    val lightStatusBar = true

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    open fun setupObservers() {}
    open fun setupCallbacks() {}

    /**
     * Created on first access, with one instance per activity; fragments build their own.
     */
    val viewModel: ClothesPrefs by lazy { ClothesPrefs() }

    /**
     * Runs before onCreate, so the activity's resources follow the language code configured when
     * it attaches.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config = d.c
        val context = LocaleContextWrapper.wrap(newBase, config.moduleConfigModel.language.languageCode)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        EdgeToEdgeHelper.enable(this, null, 3)
        super.onCreate(savedInstanceState)

        // binding is initialized only here, and reading it before this point throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.adjust()
        }

        StatusBarHelper.setup(
            this,
            lightStatusBar = lightStatusBar,
            transparentStatusBar = transparentStatusBar
        )
        // Hooks run in a fixed order: observers, then callbacks, then views, all after binding
        // exists and the status bar is styled.
        setupObservers()
        setupCallbacks()
        setupViews()
    }


    override fun onResume() {
        super.onResume()
        Log.d("TAG", "screenname: " + this::class.java.simpleName)
    }

    /**
     * Repeats the status bar setup from onCreate each time the window gains or loses focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        StatusBarHelper.setup(
            this,
            lightStatusBar = lightStatusBar,
            transparentStatusBar = transparentStatusBar
        )
    }

}
