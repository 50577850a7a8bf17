/*
 * Handles PromptDialog's two buttons, picked by token: 0 empties the edit field, and any other
 * value closes the keyboard and confirms.
 */
package dialog

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class PromptClickListener internal constructor(
    private val dialog: PromptDialog,
    private val token: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (token) {
            0 -> {
                val v = dialog.binding
                // Emptying the field fires PromptTextWatcher, which resets the dialog's text and
                // counter.
                v.edtContent.setText("")
            }
            else -> {
                val activity = dialog.hostContext
                if (activity is Activity) {
                    val edt = dialog.binding.edtContent
                    edt.clearFocus()
                    // Runs only when the host context is an Activity; otherwise confirm still runs
                    // with the keyboard left as is.
                    WindowInsetsControllerCompat(activity.window, edt).hide(WindowInsetsCompat.Type.ime())
                }
                dialog.confirm()
            }
        }
    }

}
