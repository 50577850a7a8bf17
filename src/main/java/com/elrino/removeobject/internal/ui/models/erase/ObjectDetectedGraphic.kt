/*
 * Keeps a detected object's box as a RectF and its outline as a closed Path built from the given
 * points. The secondary constructor copies the box into both the inherited fields and the RectF.
 */
package com.elrino.removeobject.internal.ui.models.erase

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class ObjectDetectedGraphic() : ObjectDetected() {
    val pathDetected = Path()
    val rectDetected = RectF()

    constructor(
        id: String,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        coordinates: List<PointF>,
    ) : this() {
        this.id = id
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        initRect(left, top, right, bottom)
        initPath(coordinates)
    }

    private fun connectCoordinate(path: Path, coordinates: List<PointF>) {
        if (coordinates.isEmpty()) {
            return
        }
        // The first point starts the outline with moveTo and each later point adds a straight
        // segment; an empty list leaves the path empty.
        coordinates.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
            } else {
                path.lineTo(pointF.x, pointF.y)
            }
        }
    }

    private fun initPath(coordinates: List<PointF>) {
        pathDetected.reset()
        connectCoordinate(pathDetected, coordinates)
        // close joins the last point back to the first, so three points give a triangle.
        pathDetected.close()
    }

    private fun initRect(left: Float, top: Float, right: Float, bottom: Float) {
        rectDetected.apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }
    }
}
