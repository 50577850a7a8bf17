/*
 * A constrain block for Compose ConstraintLayout that places one child against the single
 * reference it holds, with kind choosing one of three placements. Kind 0 pins the child to the
 * reference's bottom edge, kind 1 hangs it below the reference at matching width, and any other
 * kind centres it vertically with an end inset.
 */
package app.billing.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme3.ThemeLocals

internal class ConstraintLambda(
    private val layoutSpec: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            // Linking both start and end to the reference centres the child horizontally within
            // the reference's width.
            0 -> {
                val image = layoutSpec
                scope.bottom.linkTo(image.bottom)
                scope.start.linkTo(image.start)
                scope.end.linkTo(image.end)
            }

            1 -> {
                val title = layoutSpec
                scope.top.linkTo(
                    title.bottom,
                    ThemeLocals.scaledValue(5)
                )
                scope.start.linkTo(title.start)
                scope.end.linkTo(title.end)
                // fillToConstraints makes the width span exactly between the linked start and end,
                // not wrap the content.
                scope.width = Dimension.fillToConstraints
            }

            else -> {
                val view = layoutSpec
                scope.top.linkTo(view.top)
                scope.bottom.linkTo(view.bottom)
                // Linking top and bottom to the same reference centres the child vertically, and
                // the end margin keeps it inset from the reference's end edge.
                scope.end.linkTo(
                    view.end,
                    ThemeLocals.scaledValue(18)
                )
            }
        }
    }
}
