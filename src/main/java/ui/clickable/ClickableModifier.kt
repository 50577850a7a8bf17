package ui.clickable

import ads.fullscreen.DeferredAction
import el.c_2
import G0.j_2
import G0.m_2
import f0.V_2
import h0.i_2
import app.semantics.f
import u0.l_2
import u0.o_2

/**
 * Composed modifier factory that makes the receiver clickable with the given
 * enabled state, label and role. The click is wrapped in a [DeferredAction]
 * together with a remembered helper instance.
 */
class ClickableModifier(
    val enabled: Boolean,
    val label: String,
    val focusRequester: f,
    val onClick: () -> Unit,
) : c_2<m_2, o_2, Int, m_2> {
    override fun invoke(composedModifier: m_2, composer: o_2, flags: Int): m_2 {
        composer.Q(100275816)
        composer.Q(225994904)
        // The guard instance is created once and then returned from the composer's slot on
        // recomposition, so the same guard wraps every later click.
        var cachedGuard: Any? = composer.G()
        if (cachedGuard === l_2.a) {
            cachedGuard = Ik.a()
            composer.a0(cachedGuard)
        }
        val guard = cachedGuard as Ik.a
        // Each Q group opened here must be closed by p(false) in the same order, or the composer's
        // slot positions shift on the next recomposition.
        composer.p(false)
        val baseModifier = j_2.a
        val indication = composer.k(androidx.compose.foundation.c_2.a) as V_2
        composer.Q(226004312)
        var cachedSource: Any? = composer.G()
        // The interaction source is remembered the same way, so press and focus state survive
        // recomposition instead of resetting.
        if (cachedSource === l_2.a) {
            cachedSource = i_2()
            composer.a0(cachedSource)
        }
        val interactionSource = cachedSource as i_2
        composer.p(false)
        // The click goes through a DeferredAction with the remembered guard, so onClick is not
        // called directly by the clickable.
        val guardedClick = DeferredAction(2, guard, onClick)
        val result = androidx.compose.foundation.a.d(baseModifier, interactionSource, indication, enabled, label, focusRequester, guardedClick)
        composer.p(false)
        return result
    }
}
