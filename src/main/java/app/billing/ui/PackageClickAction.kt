/*
 * A click handler that tells the billing view model which package was chosen.
 */
package app.billing.ui

import com.elrino.billing.model.Lifetime
import com.elrino.billing.model.Weekly
import yb.BillingViewModel

internal class PackageClickAction(
    private val viewModel: BillingViewModel,
    private val item: Any,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kind 0 expects a Weekly and reports state 2, and other kinds expect a Lifetime and
            // report 1. A mismatched item throws ClassCastException.
            0 -> viewModel.updatePackageState(2, (item as Weekly).idPackage)
            else -> viewModel.updatePackageState(1, (item as Lifetime).idPackage)
        }
    }
}
