/*
 * Measures and places the card's children through one Measurer2. measure reads the update state,
 * has the measurer size every child against the constraint set and animation frame, then reports
 * that size and lets the measurer place the children.
 */
package com.elrino.billing.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2

@Suppress("ktlint")
class FeaturedToolCardMeasurePolicy(
    private val needsUpdate: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSet,
    private val animatedFrame: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map with each child's Placeable and performLayout reads it
        // back, so the same map must be passed to both calls.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()

        // Reading the state subscribes this measurement to content updates.
        @Suppress("UNUSED_EXPRESSION")
        needsUpdate.value

        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            animatedFrame
        )

        val width = size.width
        val height = size.height

        // The layout size is exactly what the measurer computed; the incoming constraints reach it
        // only through performMeasure.
        return layout(width, height) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
