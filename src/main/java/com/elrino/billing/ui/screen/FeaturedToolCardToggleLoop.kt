/*
 * Animates a motion layout toward new constraint sets as they arrive on a channel. For each target
 * that differs from the current one, it passes the target to a helper together with
 * constraintSetEnd or constraintSetStart, chosen by toggledState. It then animates progress toward
 * toggledState, flips the flag and calls onToggled. Each animation suspends the loop, so any sets
 * sent meanwhile wait in the channel.
 */
package com.elrino.billing.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.`_access$ConstraintLayout$lambda_17`
import androidx.constraintlayout.compose.`_access$ConstraintLayout$lambda_18`
import androidx.constraintlayout.compose.`_access$ConstraintLayout$lambda_20`
import androidx.constraintlayout.compose.`_access$ConstraintLayout$lambda_21`
import kotlinx.coroutines.channels.Channel

@Suppress("ktlint")
class FeaturedToolCardToggleLoop(
    private val channel: Channel<ConstraintSet>,
    private val toggledState: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val onToggled: (() -> Unit)?,
    private val constraintSetStart: MutableState<ConstraintSet>,
    private val constraintSetEnd: MutableState<ConstraintSet>
) {
    /**
     * Returns only once the channel is closed and drained; cancelling the calling coroutine also
     * cancels an animateTo that is in progress.
     */
    suspend fun run() {
        // Only the most recently queued constraint set is animated to.
        for (received in channel) {
            val current = received
            // Takes at most one more queued element without suspending and lets it replace the
            // received one; with A then B queued, only B is compared and animated.
            val next = channel.tryReceive().getOrNull()
            val nextConstraintSet = next ?: current

            val constraintSetInput = nextConstraintSet
            // When toggledState is 1, the input is compared with a value read from
            // constraintSetStart, otherwise with one read from constraintSetEnd; an equal set is
            // skipped with no animation and no toggle.
            if (constraintSetInput != if (toggledState.intValue == 1) `_access$ConstraintLayout$lambda_17`(constraintSetStart) else `_access$ConstraintLayout$lambda_20`(constraintSetEnd)) {
                val animatable = progress

                if (toggledState.intValue == 1) {
                    `_access$ConstraintLayout$lambda_21`(constraintSetEnd, constraintSetInput)
                } else {
                    `_access$ConstraintLayout$lambda_18`(constraintSetStart, constraintSetInput)
                }

                // A toggledState of 0 animates progress to 0f and 1 animates it to 1f; the flip
                // happens only after animateTo returns, so a cancelled animation leaves the flag
                // unchanged.
                val targetValue = toggledState.intValue.toFloat()
                animatable.animateTo(targetValue = targetValue, animationSpec = animationSpec)

                toggledState.intValue = if (toggledState.intValue == 1) 0 else 1
                onToggled?.invoke()
            }
        }
    }
}
