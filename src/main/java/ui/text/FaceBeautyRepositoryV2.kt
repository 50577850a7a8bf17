/*
 * Keeps one lazily created state in a StateHolder, made at object init when FeatureSupport reports
 * configured, otherwise on the first obtainState call that finds it configured. Until then
 * obtainState returns TextPaintSupport.fallback without storing it, so later calls try creation
 * again.
 */
package ui.text

import holders.StateHolder
import state.ReadableState
import support.FeatureSupport

object FaceBeautyRepositoryV2 {
    @JvmField
    val holder: StateHolder

    init {
        val stateHolder = StateHolder(27, false)
        stateHolder.state = if (FeatureSupport.isConfigured()) stateHolder.createState() else null
        holder = stateHolder
    }

    fun obtainState(): ReadableState {
        val stateHolder = holder
        var current = stateHolder.state as ReadableState?
        if (current != null) {
           return current
        }
        return if (FeatureSupport.isConfigured()) {
            val created = stateHolder.createState()
            stateHolder.state = created
            created
        } else {
            TextPaintSupport.fallback;
        }
    }
}
