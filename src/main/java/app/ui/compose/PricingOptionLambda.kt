/*
 * Captures every argument of a pricing option entry so the entry can be invoked again with a new
 * composer. invoke passes the stored values unchanged and in declaration order, followed by the
 * composer and two flag words.
 */
package app.ui.compose

import com.google.android.gms.internal.measurement.Z1
import runtime.ComposerState
import runtime.Defaults

class PricingOptionLambda(
    val onPackageSelected: Function0<Unit>,
    val thenModifierThenModifierId: Boolean,
    val thenModifierThenModifierLayout: Int,
    val titlePackage: String,
    val unitPackage: String,
    val thenModifierThenModifierIconResId: Long,
    val permission: String?,
    val state: Long,
    val thenModifierFeature: Long,
    val currentPrice: String,
    val oldPrice: String,
    val thenModifierPackageSelected: Any,
    val changed: Int,
    val y2: Int
) : Function2<ComposerState?, Int, Unit> {
    /**
     * p1 is ignored. The first flag word is changed with its lowest bit set before
     * updateChangedFlags, while y2 goes through updateChangedFlags with no bit added, so both must
     * be kept as captured when the entry is invoked again.
     */
    override fun invoke(p0: ComposerState?, p1: Int) {
        Z1.c(
            this.onPackageSelected,
            this.thenModifierThenModifierId,
            this.thenModifierThenModifierLayout,
            this.titlePackage,
            this.unitPackage,
            this.thenModifierThenModifierIconResId,
            this.permission,
            this.state,
            this.thenModifierFeature,
            this.currentPrice,
            this.oldPrice,
            this.thenModifierPackageSelected,
            p0,
            Defaults.updateChangedFlags(changed or 1),
            Defaults.updateChangedFlags(this.y2)
        )
    }
}
