/*
 * Shows the saving-image layout in a plain dialog with a caller-given message.
 */
package com.elrino.enhance.internal.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.elrino.enhance.R

/** Non-cancelable progress dialog shown while the enhance request runs. */
class EnhanceDialog(context: Context, private val content: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vsl_tools_layout_dialog_saving_image)
        // Back and outside taps cannot close it; only hideDialog or dismiss can.
        setCancelable(false)
        findViewById<TextView>(R.id.txtContent).text = content
    }

    fun hideDialog() {
        // The isShowing check makes repeated calls harmless.
        if (isShowing) dismiss()
    }
}
