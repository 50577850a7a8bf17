/*
 * Blocking progress dialog with a looping Lottie animation and a message, used while an image is
 * saved. The message defaults to the saving string and is bound in onCreate, then re-bound on each
 * later show. The back key and outside taps cannot cancel it.
 */
package com.elrino.removeobject.internal.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.elrino.removeobject.R
import com.elrino.removeobject.databinding.VslRemoveObjectLayoutDialogSavingImageBinding
import com.elrino.removeobject.utils.SystemUtils

internal class EraseSaveDialog(context: Context, private var content: String = context.getString(R.string.remove_obj_mess_dialog_saving)) :
    Dialog(context, R.style.TransparentDialog) {
    private lateinit var binding: VslRemoveObjectLayoutDialogSavingImageBinding
    private fun initViewEvent() {

        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.playAnimation()

    }

    /**
     * Only stores the text; a visible dialog keeps its old message until the next show call
     * re-binds it.
     */
    fun changeContent(content: String) {
        this.content = content
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VslRemoveObjectLayoutDialogSavingImageBinding.inflate(layoutInflater)
        setCancelable(false)
        setContentView(binding.root)
        binding.txtContent.text = content
        // Loops the animation indefinitely until the dialog is dismissed.
        initViewEvent()
    }

    override fun onStart() {
        super.onStart()
        // Hands the window to SystemUtils for its no-limit flag and to hide the navigation bar on
        // every start.
        window?.let {
            SystemUtils.flagNoLimit(it)
            SystemUtils.hideSystemNavigationBar(it)
        }
    }

    /**
     * The first show triggers onCreate inside super.show, so binding is already set when checked
     * here; later calls re-apply any text stored by changeContent.
     */
    override fun show() {
        super.show()
        if (::binding.isInitialized) {
            binding.txtContent.text = content
        }
    }
}
