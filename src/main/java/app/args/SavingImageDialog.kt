/*
 * Shows a non-cancelable progress dialog with a looping animation and a line of text, built from
 * one of four binding layouts chosen by layoutVariant. onCreate inflates the chosen binding and
 * stores it in a single ViewDataBinding field, so each later use casts it back to the matching
 * type. onStart then makes the window fullscreen, and show() rewrites the text once the dialog is
 * built. Any variant other than 0, 1 or 2 falls into the enhance branch.
 */
package app.args

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.ui.FullscreenHelper
import com.elrino.beauty_full.databinding.VslEnhanceLayoutDialogSavingImageBinding
import com.elrino.beauty_full.databinding.VslExpandLayoutDialogSavingImageBinding
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutDialogSavingImageBinding
import com.elrino.beauty_full.databinding.VslRemoveObjectLayoutDialogSavingImageTransparentBinding

class SavingImageDialog : Dialog {

    private val layoutVariant: Int  // 0 = remove_object, 1 = remove_object_transparent, 2 = expand, 3 = enhance
    /**
     * Stays null until onCreate runs, and is held as the common base type because its concrete
     * class depends on layoutVariant.
     */
    private var binding: ViewDataBinding? = null

    /**
     * Only the second constructor sets it, so dialogs made with the first constructor keep null
     * and show no text.
     */
    private var content: String? = null

    /**
     * The caller picks both the theme and the layout, and any value outside 0..2 uses the enhance
     * layout.
     */
    constructor(context: Context, theme: Int, layoutVariant: Int) : super(context, theme) {
        this.layoutVariant = layoutVariant
    }

    /**
     * Always uses the enhance layout (variant 3), with a fixed theme resource and the given text.
     */
    constructor(context: Context, content: String) : super(context, 2132018044) {
        this.layoutVariant = 3
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each branch repeats the same steps on its own binding type: inflate, ignore back presses
        // and outside touches, set the root as content, set the text, loop the animation without
        // end, then call d() on it.
        when (layoutVariant) {
            0 -> {
                binding = VslRemoveObjectLayoutDialogSavingImageBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView((binding as VslRemoveObjectLayoutDialogSavingImageBinding).root)
                (binding as VslRemoveObjectLayoutDialogSavingImageBinding).also { binding ->
                    binding.txtContent.text = content
                    binding.lottieView.repeatCount = ValueAnimator.INFINITE
                    binding.lottieView.d()
                }
            }

            1 -> {
                binding = VslRemoveObjectLayoutDialogSavingImageTransparentBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView((binding as VslRemoveObjectLayoutDialogSavingImageTransparentBinding).root)
                (binding as VslRemoveObjectLayoutDialogSavingImageTransparentBinding).also { binding ->
                    binding.txtContent.text = content
                    binding.lottieView.repeatCount = ValueAnimator.INFINITE
                    binding.lottieView.d()
                }
            }

            2 -> {
                binding = VslExpandLayoutDialogSavingImageBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView((binding as VslExpandLayoutDialogSavingImageBinding).root)
                with(binding as VslExpandLayoutDialogSavingImageBinding) {
                    txtContent.text = content
                    lottieView.repeatCount = ValueAnimator.INFINITE
                    lottieView.d()
                }
            }

            else -> {
                binding = VslEnhanceLayoutDialogSavingImageBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView((binding as VslEnhanceLayoutDialogSavingImageBinding).root)
                with(binding as VslEnhanceLayoutDialogSavingImageBinding) {
                    txtContent.text = content
                    lottieView.repeatCount = ValueAnimator.INFINITE
                    lottieView.d()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        when (layoutVariant) {
            // Variants 0 and 1 let the window extend past the screen bounds and leave the
            // immersive setup to FullscreenHelper.
            0 -> {
                window?.let { window ->
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    FullscreenHelper.enableImmersiveMode(window)
                }
            }

            1 -> {
                window?.let { window ->
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    FullscreenHelper.enableImmersiveMode(window)
                }
            }

            2 -> {
                window?.let { window ->
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    // On Android 11 and later the insets controller sets how the bars behave and
                    // the window goes edge to edge, while older versions fall back to the
                    // deprecated sticky-immersive flags that hide the navigation bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = InsetsController(window, window.decorView)
                        // 2: show transient bars by swipe
                        controller.setSystemBarsBehavior(2)
                        window.decorView.rootWindowInsets?.getIgnoringVisibilityInsets()
                        window.enableEdgeToEdge()
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = (0
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    }
                }
            }

            else -> {
                // Same window setup as variant 2, including the split by API level.
                window?.let { window ->
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = InsetsController(window, window.decorView)
                        // 2: show transient bars by swipe
                        controller.setSystemBarsBehavior(2)
                        window.decorView.rootWindowInsets?.getIgnoringVisibilityInsets()
                        window.enableEdgeToEdge()
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = (0
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    }
                }
            }
        }
    }

    /**
     * super.show() comes first in every branch because Dialog.show() runs onCreate on the first
     * show, and before that binding is still null.
     */
    override fun show() {
        when (layoutVariant) {
            0 -> {
                super.show()
                (binding as? VslRemoveObjectLayoutDialogSavingImageBinding)?.also { binding ->
                    binding.txtContent.text = content
                }
            }

            1 -> {
                super.show()
                (binding as? VslRemoveObjectLayoutDialogSavingImageTransparentBinding)?.also { binding ->
                    binding.txtContent.text = content
                }
            }

            2 -> {
                super.show()
                // A plain cast is enough here because super.show() above has already run onCreate,
                // which set binding to this type.
                with(binding as VslExpandLayoutDialogSavingImageBinding) {
                    txtContent.text = content
                }
            }

            else -> {
                // The enhance variant does not rewrite its text on show and keeps what onCreate
                // set.
                super.show()
            }
        }
    }
}
