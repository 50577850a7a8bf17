/*
 * Shows a non-cancelable, transparent progress dialog with a looping Lottie animation and a
 * message. The message defaults to a string resource. onStart applies the SystemUtils window
 * settings and hides the navigation bar. Each show() writes the current message again, so text set
 * through changeContent appears the next time the dialog is shown.
 */
package com.elrino.perfectme.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.elrino.common.util.SystemUtils
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.LayoutDialogSavingImageBinding

class EraseSaveDialog(
    context: Context,
    private var content: String = context.getString(com.elrino.common.R.string.remove_obj_mess_dialog_saving)
) : Dialog(context, R.style.TransparentDialog) {
    private lateinit var binding: LayoutDialogSavingImageBinding
    private fun initViewEvent() {
        binding.lottieView.apply {
            // Repeats until the dialog is released, so the dialog must be dismissed from code.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    /**
     * Only stores the text, and an already visible dialog keeps its old message until show() is
     * called again.
     */
    fun changeContent(content: String) {
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDialogSavingImageBinding.inflate(layoutInflater)
        // Back presses and outside taps do not close it.
        setCancelable(false)
        setContentView(binding.root)

        binding.txtContent.text = content

        initViewEvent()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            SystemUtils.flagNoLimit(this)

            SystemUtils.hideSystemNavigationBar(this)
        }
    }

    override fun show() {
        super.show()

        // Safe to touch binding here because Dialog.show() runs onCreate on the first call.
        binding.txtContent.text = content
    }
}
