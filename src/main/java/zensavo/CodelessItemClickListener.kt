/*
 * Wraps an AdapterView's existing item-click listener. Each item click runs that listener first
 * and then passes the event binding and both views to CacheSuccess.processEvent.
 */
package zensavo

import android.view.View
import android.widget.AdapterView
import com.facebook.appevents.codeless.internal.EventBinding
import java.lang.ref.WeakReference

internal class CodelessItemClickListener(
    mapping: EventBinding,
    rootView: View,
    hostView: AdapterView<*>,
) :
    AdapterView.OnItemClickListener {
    /**
     * This is captured once at construction, so a listener set on hostView later is not chained.
     */
    private val originalListener: AdapterView.OnItemClickListener?
    private val rootViewRef: WeakReference<View?>
    /**
     * Both views are held weakly; if either has been collected, event processing is skipped while
     * the original listener still runs.
     */
    private val hostViewRef: WeakReference<AdapterView<*>?>
    private val mapping: EventBinding
    private val enabled = true

    init {
        this.mapping = mapping
        this.rootViewRef = WeakReference(rootView)
        this.hostViewRef = WeakReference(hostView)
        originalListener = hostView.onItemClickListener
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
        // The original listener runs first, so the app's own handling happens before event
        // processing.
        originalListener?.onItemClick(adapterView, view, i, l)

        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()
        if (rootView != null && hostView != null) {
            CacheSuccess.processEvent(
                mapping,
                rootView,
                hostView
            )
        }
    }
}
