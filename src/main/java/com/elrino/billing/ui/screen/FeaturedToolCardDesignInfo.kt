/*
 * Lets a semantics block install a design-info provider: when invoked with a
 * SemanticsPropertyReceiver, it passes that receiver and the stored Measurer2 to
 * setDesignInfoProvider.
 */
package com.elrino.billing.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

@Suppress("ktlint")
class FeaturedToolCardDesignInfo(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(
            semanticsPropertyReceiver,
            measurer
        )
    }
}
