/*
 * Wraps a view's existing click listener, obtained through
 * ViewHierarchy.getExistingOnClickListener. Each click runs that listener and then passes the
 * binding and both weakly held views to CacheSuccess.processEvent, skipping processing if either
 * view is gone.
 */
package zensavo

import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy
import java.lang.ref.WeakReference

internal class CodelessViewClickListener(
    mapping: EventBinding,
    rootView: View,
    hostView: View,
) : View.OnClickListener {
    private val originalListener: View.OnClickListener? = ViewHierarchy.getExistingOnClickListener(hostView)
    private val rootViewRef: WeakReference<View> = WeakReference(rootView)
    private val hostViewRef: WeakReference<View> = WeakReference(hostView)
    private val mapping: EventBinding
    private val enabled = true

    init {
        this.mapping = mapping
    }

    override fun onClick(view: View) {
        // When pf.a.b(this) is true the whole click is ignored, including the original listener.
        if (pf.a.b(this)) {
            return
        }

        try {
            originalListener?.onClick(view)

            val rootView = rootViewRef.get()
            val hostView = hostViewRef.get()
            if (rootView != null && hostView != null) {
                CacheSuccess.processEvent(
                    mapping,
                    rootView,
                    hostView
                )
            }
        } catch (e: Throwable) {
            // Any Throwable from the original listener or from processing is caught here and
            // handed to pf.a.a along with this listener.
            pf.a.a(this, e)
        }
    }
}
