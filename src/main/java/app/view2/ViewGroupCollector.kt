/*
 * Passes the view to collect first. Then, only when the view is a ViewGroup, passes everything
 * from a ViewGroupEvent wrapping it to collectAll.
 */
package app.view2

import android.view.View
import android.view.ViewGroup
import app.sequence.CollectorScope

suspend fun CollectorScope.collectViewGroup(view: View) {
    val viewGroup = (view as? ViewGroup)
    collect(view)
    viewGroup?.let { viewGroup ->
        collectAll(ViewGroupEvent(ViewGroupHolder(viewGroup)))
    }
}
