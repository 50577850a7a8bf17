/*
 * Builds a closed polygon Path from a list of points and copies the given id and box edges into
 * the inherited fields and into a RectF.
 */
package app.shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class PolygonShape: BaseShape {
    val path = Path()
    val bounds = RectF()

    constructor(id: String, left: Float, top: Float, right: Float, bottom: Float, coordinates: ArrayList<PointF>) {
        this.id = id
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom

        bounds.left = left
        bounds.top = top
        bounds.right = right
        bounds.bottom = bottom

        // The first point starts the outline and each later point adds a straight segment; an
        // empty list leaves the path empty.
        path.run {
            reset()
            coordinates.forEachIndexed { index, pointF ->
                if (index == 0) {
                    moveTo(pointF.x, pointF.y)
                } else {
                    lineTo(pointF.x, pointF.y)
                }
            }
            close()
        }
    }
}
