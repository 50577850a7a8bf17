/*
 * Base for onboarding pages that inflates a layout and then activates the page once. A boolean
 * state flow, set through load, calls setupViews and onActivated when true and onDeactivated when
 * false. Three atomic flags record whether the view exists, whether load has run, and whether the
 * page was preloaded. Together they decide whether activation comes from the flow or from the
 * resumed path.
 */
package app.onboarding.fragment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

abstract class BaseOnboardingFragment : Fragment() {

    var rootView: View? = null

    /**
     * Set at the end of onViewCreated and checked by the resumed branch of load.
     */
    val viewCreated = AtomicBoolean(false)
    val loadStarted = AtomicBoolean(false)
    /**
     * When true, onViewCreated skips its own load call, so activation must come from load(false).
     */
    val preloaded = AtomicBoolean(false)
    /**
     * The collector sees only the latest value. If load(true) already ran in onViewCreated,
     * collection starts at true and onDeactivated is not called first.
     */
    val stateFlow = MutableStateFlow(false)

    abstract fun getLayoutId(): Int

    open fun resolveLayoutId(): Int = getLayoutId()

    abstract fun setupViews()

    open fun onViewReady() {}

    open fun onActivated() {}

    open fun onDeactivated() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        rootView = inflater.inflate(resolveLayoutId(), null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        if (!preloaded.get()) {
            load(fromFlow = true)
        }
        stateFlow.onEach { isLoaded ->
            if (isLoaded) {
                setupViews()
                onActivated()
            } else {
                onDeactivated()
            }
        }.launchIn(lifecycleScope)
        // Until this runs, a resumed load(false) cannot activate the page.
        viewCreated.compareAndSet(false, true)
    }

    // Runs only once: either flips the state flow right away or waits for the fragment to be resumed.
    fun load(fromFlow: Boolean) {
        if (loadStarted.compareAndSet(false, true)) {
            if (fromFlow) {
                stateFlow.update { true }
            } else {
                // Because loadStarted is already set, later load calls are ignored. If the page is
                // not preloaded or has no view yet when resumed, it is never activated this way.
                lifecycleScope.launchWhenResumed {
                    if (preloaded.get() && viewCreated.get()) {
                        onActivated()
                    }
                }
            }
        }
    }
}
