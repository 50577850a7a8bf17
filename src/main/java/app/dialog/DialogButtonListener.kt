/*
 * Handles ConfirmDialogFragment's buttons. Only arity 0 invokes dismissCallback before g(false,
 * false), and every other arity just calls g(false, false).
 */
package app.dialog

import android.view.View

// Arity 0: positive button, 1: negative button, other: close button.
class DialogButtonListener(
    private val dialog: ConfirmDialogFragment,
    private val arity: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (arity) {

            0 -> {
                dialog.dismissCallback?.invoke()
                dialog.g(false, false)
            }

            1 -> {
                dialog.g(false, false)
            }

            else -> {
                dialog.g(false, false)
            }
        }
    }
}
