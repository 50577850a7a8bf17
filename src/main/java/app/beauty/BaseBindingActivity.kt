/*
 * Sets up a base activity that builds its view from the binding factory given to the constructor
 * and prepares the window before any subclass code runs. onCreate turns on edge-to-edge drawing,
 * applies window flags and bar settings, sets the binding root as content, then calls the subclass
 * hooks in a fixed order. Subclasses supply createConfig, which feeds both the lazy viewModel and
 * a separate DIContainer.
 */
package app.beauty

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import app.beauty.dialog.BeautifyActionDialog
import app.beauty.dialog.ContentDialogType
import app.torvinor.TorviNorConfigV2
import app.config5.PhotoRepository
import app.config5.SystemConfig
import app.view2.applyInsets
import com.facebook.appevents.j_2
import com.google.android.gms.internal.measurement.t1_2
import f2.WindowAttributesHelper
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode

abstract class BaseBindingActivity(private val bindingFactory: (LayoutInflater) -> ViewBinding) :
    AppCompatActivity() {
    /**
     * Assigned only in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding
    private val showStatusBar: Boolean = true
    private val showNavBar: Boolean = true
    private val barType: StatusBarType = StatusBarType.StatusBar
    private val backgroundColor: Int = R.color.white

    /**
     * Lazy and read first from attachBaseContext, which runs before onCreate, so the language is
     * known before any resources load.
     */
    private val localeSettings by lazy {
        SystemConfig(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(j_2.i(newBase, localeSettings.language))
    }

    val viewModel: TorviNorConfigV2 by lazy {
        TorviNorConfigV2(createConfig())
    }

    protected abstract fun createConfig(): PhotoRepository

    /**
     * createConfig is called again here, apart from the viewModel call, so each holder gets its
     * own result.
     */
    private val kitState: DIContainer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DIContainer(this, createConfig())
    }

    protected abstract fun initViews()
    protected abstract fun initMenu()
    protected abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so edge-to-edge is set up before the window decor is built.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.applyFlags(window.attributes)
        }
        t1_2.r(this, showNavBar, showStatusBar)
        t1_2.x(this, backgroundColor)
        setContentView(binding.root)
        binding.root.setBackgroundColor(
            getColor(backgroundColor)
        )
        // Insets are applied after setContentView, once the root is attached to the window.
        binding.root.applyInsets(barType)
        // observeData runs before initViews, so observers are in place before the views are filled
        // in.
        initMenu()
        observeData()
        initViews()
        initListeners()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Repeats the bar call from onCreate each time focus changes, with the same two flags.
        t1_2.r(this, showNavBar, showStatusBar)
    }

    protected abstract fun observeData()

    fun showDialog(
        type: ContentDialogType,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {},
        isShowContent: Boolean = false
    ) {
        val listener = DialogListener(
            onPositiveClick = onPositiveClick,
            onNegativeClick = onNegativeClick
        )
        val typeContent = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putSerializable("KEY_CONTENT_DIALOG", type)
        }
        // The dialog gets the listener and the arguments bundle before show, with a null fragment
        // tag.
        BeautifyActionDialog().apply {
            setDialogListener(listener)
            arguments = typeContent
        }.show(supportFragmentManager, null)
    }
}
