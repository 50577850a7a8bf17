/*
 * Handles a click on one of the dialog's buttons: kind 0 only calls g(false, false), kind 1 calls
 * onPositive first, and any other kind calls onNegative first.
 */
package app.beauty.dialog

import android.view.View

class ActionClickListener(val dialog: BeautifyActionDialog, val kind: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                dialog.g(false, false)
            }

            1 -> {
                dialog.listener?.onPositive()
                dialog.g(false, false)
            }

            else -> {
                dialog.listener?.onNegative()
                dialog.g(false, false)
            }
        }
    }
}
