/*
 * Wraps a view in a ViewGroupHolder only when it is a ViewGroup; a null input or any other kind of
 * view maps to null.
 */
package app.view2

import android.view.View
import android.view.ViewGroup

object ViewGroupMapper : (View?) -> ViewGroupHolder? {
    override fun invoke(view: View?): ViewGroupHolder? {
        return (view as? ViewGroup)?.let { viewGroup ->
            ViewGroupHolder(viewGroup)
        }
    }
}
