/*
 * A semantics block that, when Compose applies it to a node, stores the held Measurer as that
 * node's design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Publishes the layout measurer as design info in the semantics tree.
class BindingLambda(
    private val bindings: Measurer,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Both values of kind lead to the same assignment, so the node gets the same Measurer either
     * way.
     */
    override fun invoke(scope: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> scope.designInfoProvider = bindings

            else -> scope.designInfoProvider = bindings
        }
    }
}
