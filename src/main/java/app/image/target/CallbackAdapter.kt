/*
 * Adapts a no-argument action into a (View) -> Unit that ignores the view; every kind runs it.
 */
package app.image.target

import android.view.View

class CallbackAdapter(private val action: () -> Unit, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> action()
            else -> action()
        }
    }
}
