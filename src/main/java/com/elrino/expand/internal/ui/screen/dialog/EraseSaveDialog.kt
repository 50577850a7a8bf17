/*
 * Shows the saving-image layout through view binding with a caller-given message.
 */
package com.elrino.expand.internal.ui.screen.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.elrino.expand.databinding.VslExpandLayoutDialogSavingImageBinding

/** Non-cancelable progress dialog shown while the image loads or the expansion runs. */
internal class EraseSaveDialog(context: Context, private val content: String) : Dialog(context) {
    /**
     * Used before onCreate, it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: VslExpandLayoutDialogSavingImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs on the first show, so the binding exists only after show.
        binding = VslExpandLayoutDialogSavingImageBinding.inflate(layoutInflater)
        // Back and outside taps cannot close it; only hideDialog or dismiss can.
        setCancelable(false)
        setContentView(binding.root)
        binding.txtContent.text = content
    }

    fun hideDialog() {
        // The isShowing check makes repeated calls harmless.
        if (isShowing) dismiss()
    }
}
