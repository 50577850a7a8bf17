/*
 * Non-cancelable dialog with a looping Lottie animation and a message, built on the transparent
 * saving layout. The message defaults to the saving string and is bound in onCreate. It can be
 * replaced at any time through changeContent and is re-applied on each show. System window
 * adjustments are made every time the dialog starts.
 */
package com.elrino.removeobject.internal.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.elrino.removeobject.R
import com.elrino.removeobject.databinding.VslRemoveObjectLayoutDialogSavingImageTransparentBinding
import com.elrino.removeobject.utils.SystemUtils

internal class EraseTransparentDialog(context: Context, private var content: String = context.getString(R.string.remove_obj_mess_dialog_saving)) :
    Dialog(context, R.style.TransparentDialog) {

    private lateinit var binding: VslRemoveObjectLayoutDialogSavingImageTransparentBinding
    private fun initViewEvent() {

        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.playAnimation()

    }

    /**
     * Stores the text and, once onCreate has created the binding, updates the visible message at
     * once; before that, onCreate picks up the stored value.
     */
    fun changeContent(content: String) {
        this.content = content
        if (::binding.isInitialized) {
            binding.txtContent.text = content
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VslRemoveObjectLayoutDialogSavingImageTransparentBinding.inflate(layoutInflater)
        // Back presses and outside taps cannot close it; only an explicit dismiss does.
        setCancelable(false)
        setContentView(binding.root)
        binding.txtContent.text = content
        initViewEvent()
    }

    /**
     * Runs on each start so the flags from SystemUtils also hold after the dialog is shown again.
     */
    override fun onStart() {
        super.onStart()
        window?.let {
            SystemUtils.flagNoLimit(it)
            SystemUtils.hideSystemNavigationBar(it)
        }
    }

    /**
     * super.show runs onCreate on first display, so the check passes then too; re-binding keeps
     * the text current on later shows.
     */
    override fun show() {
        super.show()
        if (::binding.isInitialized) {
            binding.txtContent.text = content
        }
    }
}
