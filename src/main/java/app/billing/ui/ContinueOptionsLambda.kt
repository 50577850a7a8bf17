/*
 * A recompose callback that replays a call to one of two continue layouts with the arguments
 * captured at the first call. These are a modifier, the billing view model and four click actions:
 * continue, continue with an ad, open terms and open policy. The private kind value is set only by
 * the two public constructors, and invoke reads it to choose ContinueOptions or
 * ContinueOptionsNoAd.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import yb.BillingClickAction
import yb.BillingViewModel

// The constructor used decides which of the two continue layouts is re-invoked.
internal class ContinueOptionsLambda private constructor(
    private val kind: Int,
    private val composer: Modifier,
    private val viewModel: BillingViewModel,
    private val onContinue: BillingClickAction,
    private val onContinueWithAd: BillingClickAction,
    private val onOpenTerms: BillingClickAction,
    private val onOpenPolicy: BillingClickAction,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The Modifier-first signature fixes kind to 1, which routes invoke to ContinueOptionsNoAd.
     */
    constructor(
        composer: Modifier,
        viewModel: BillingViewModel,
        onContinue: BillingClickAction,
        onContinueWithAd: BillingClickAction,
        onOpenTerms: BillingClickAction,
        onOpenPolicy: BillingClickAction,
        flags: Int,
    ) : this(1, composer, viewModel, onContinue, onContinueWithAd, onOpenTerms, onOpenPolicy, flags)

    /**
     * The view-model-first signature fixes kind to 0, selecting ContinueOptions. Both constructors
     * take the same seven parameters, so only the order of the first two arguments decides which
     * one is used.
     */
    constructor(
        viewModel: BillingViewModel,
        composer: Modifier,
        onContinue: BillingClickAction,
        onContinueWithAd: BillingClickAction,
        onOpenTerms: BillingClickAction,
        onOpenPolicy: BillingClickAction,
        flags: Int,
    ) : this(0, composer, viewModel, onContinue, onContinueWithAd, onOpenTerms, onOpenPolicy, flags)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Both branches pass the captured values in the same order, with the stored Modifier
            // before the live Composer and the view model last.
            0 -> ContinueOptions(
                updateChangedFlags(this.flags or 1),
                this.composer,
                composer,
                onContinue,
                onContinueWithAd,
                onOpenTerms,
                onOpenPolicy,
                viewModel
            )

            else -> ContinueOptionsNoAd(
                updateChangedFlags(this.flags or 1),
                this.composer,
                composer,
                onContinue,
                onContinueWithAd,
                onOpenTerms,
                onOpenPolicy,
                viewModel
            )
        }
    }
}
