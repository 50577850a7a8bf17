/*
 * Sends its fixed ConstraintSet to the channel when invoked, using trySend so the call never
 * suspends; the send result is ignored.
 */
package com.elrino.billing.ui.screen

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

@Suppress("ktlint")
class FeaturedToolCardSendLambda(
    val channel: Channel<ConstraintSet>,
    val constraintSet: ConstraintSet
) : () -> Unit {

    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
