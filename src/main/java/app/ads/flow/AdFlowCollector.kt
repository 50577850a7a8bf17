/*
 * Bundles three ad flows with display settings so that invoking it hands the given collector, plus
 * two handlers built from those values, to a single call.
 */
package app.ads.flow

import Z0.A_2
import g0.L0_2
import app.dialogs.DelayedFlagSetter
import app.dialogs.VisibilityInvoker
import u0.V_2

class AdFlowCollector(
    val admobFlow: V_2,
    val adAxpFlow: V_2,
    val adMetaFlow: V_2,
    val showAds: Boolean,
    val reloadDemoIfShowFail: Boolean,
    val onNextAction: () -> Unit
) {
    suspend operator fun invoke(collector: A_2) {
        L0_2.d(
            collector,
            DelayedFlagSetter(admobFlow, adAxpFlow, null, 2),
            VisibilityInvoker(adMetaFlow, showAds, reloadDemoIfShowFail, onNextAction, 2)
        )
    }
}
