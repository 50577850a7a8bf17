/*
 * A recompose callback shared by PaywallTerms, VslScreens.ToolCard and VslScreens.VslBanner. It
 * stores its subject, config and click arguments in loosely typed fields and casts them back in
 * invoke. Each kind therefore depends on its constructor having filled those fields with the types
 * its branch expects. Every branch passes the stored Modifier, the live Composer and the captured
 * flags with the lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.vsl.ui.VslScreens
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import yb.BillingClickAction
import yb.BillingViewModel

// kind 0 re-invokes the paywall terms, 1 a tool card, anything else a banner.
internal class PaywallToolLambda private constructor(
    private val kind: Int,
    private val composer: Modifier,
    private val subject: Any,
    private val config: Any,
    private val onClick: () -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * This constructor serves the tool card and banner, and the caller supplies kind. Kind must be
     * 1 for a VslToolConfig subject, or any value other than 0 and 1 for a VslBannerToolConfig;
     * otherwise the casts in invoke throw.
     */
    constructor(
        composer: Modifier,
        subject: Any,
        config: VslStyleConfig,
        onClick: () -> Unit,
        flags: Int,
        kind: Int,
    ) : this(kind, composer, subject, config, onClick, flags)

    /**
     * This constructor serves the terms block and fixes kind at 0. The view model goes into
     * subject, the terms action into config and the policy action into onClick. Passing it as
     * onClick compiles only because BillingClickAction is usable as () -> Unit.
     */
    constructor(
        viewModel: BillingViewModel,
        composer: Modifier,
        onOpenTerms: BillingClickAction,
        onOpenPolicy: BillingClickAction,
        flags: Int,
    ) : this(0, composer, viewModel, onOpenTerms, onOpenPolicy, flags)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val viewModel = subject as BillingViewModel
                val onOpenTerms = config as BillingClickAction
                // The policy action is read back out of the onClick slot, which undoes the field
                // reuse of the view-model constructor.
                val onOpenPolicy = onClick as BillingClickAction
                PaywallTerms(
                    viewModel,
                    this.composer,
                    onOpenTerms,
                    onOpenPolicy,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
            }

            // This branch casts subject to VslToolConfig and config to VslStyleConfig; a subject
            // of another type throws here.
            1 -> {
                val tool = subject as VslToolConfig
                val style = config as VslStyleConfig
                VslScreens.ToolCard(
                    this.composer,
                    tool,
                    style,
                    onClick,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so the subject must be a
                // VslBannerToolConfig.
                val banner = subject as VslBannerToolConfig
                val style = config as VslStyleConfig
                VslScreens.VslBanner(
                    this.composer,
                    banner,
                    style,
                    onClick,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
            }
        }
    }
}
