/*
 * Reruns a composable content function for the object held in target, chosen by id. Each call adds
 * bit 1 to the stored flags and passes them through RecomposeFlags.update along with the composer.
 * Id 0 and id 1 call bindContent on a tools or billing activity, and any other id hands a
 * BillingViewModel to a.j.
 */
package Ab

import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity
import u0.ComposerState
import u0.RecomposeFlags
import yb.BillingViewModel

class ViewActionLambda(
    @JvmField val target: Any,
    @JvmField val flags: Int,
    @JvmField val id: Int
) : Function2<ComposerState, Int, Unit> {
    override fun invoke(composer: ComposerState, changed: Int) {
        when (id) {
            0 -> {
                (target as VslToolsActivity).bindContent(
                    RecomposeFlags.update(flags or 1),
                    composer
                )
            }
            1 -> {
                val activity = target as VslBillingActivity
                activity.bindContent(RecomposeFlags.update(flags or 1), composer)
            }
            else -> {
                val viewModel = target as BillingViewModel
                android.support.v4.media.session.a.j(
                    viewModel,
                    composer,
                    RecomposeFlags.update(flags or 1)
                )
            }
        }
    }
}
