/*
 * Non-cancelable, transparent dialog that shows a message and a looping animation while an image
 * is saved. The message defaults to a string resource. The layout is inflated once in onCreate,
 * and the window flags are applied in onStart.
 */
package com.elrino.expand.internal.ui.screen.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import com.elrino.expand.R
import com.elrino.expand.databinding.VslExpandLayoutDialogSavingImageBinding
import com.elrino.expand.utils.SystemUtils

internal class ExpandSaveDialog(
    context: Context,
    val content: String = context.getString(R.string.vsl_expand_remove_obj_mess_dialog_saving),
) : Dialog(context, R.style.TransparentDialog) {

    private lateinit var binding: VslExpandLayoutDialogSavingImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VslExpandLayoutDialogSavingImageBinding.inflate(layoutInflater)
        // Back presses and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false)
        setContentView(binding.root)
        binding.txtContent.text = content
        initViewEvent()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Applied in onStart, so the flags are set again each time the dialog is shown.
            SystemUtils.flagNoLimit(this)
            SystemUtils.hideSystemNavigationBar(this)
        }
    }

    private fun initViewEvent() {
        // Loops without end until the dialog is dismissed.
        binding.lottieView.repeatCount = Animation.INFINITE
        binding.lottieView.playAnimation()
    }
}
