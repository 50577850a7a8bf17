/*
 * Represents a detected object as shapes. The second constructor writes the box edges both into
 * the inherited fields and into rectDetected, then traces a closed outline through the given
 * points. bmMask holds an optional mask bitmap.
 */
package com.elrino.perfectme.data.model.erase

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class ObjectDetectedGraphic : ObjectDetected {

    val rectDetected: RectF = RectF()
    val pathDetected: Path = Path()

    var bmMask: Bitmap? = null

    constructor() : super()

    constructor(
        id: String,
        l: Float,
        t: Float,
        r: Float,
        b: Float,
        coordinates: List<PointF>
    ) : super() {
        this.id = id
        left = l
        top = t
        right = r
        bottom = b

        initRect(l, t, r, b)
        initPath(coordinates)
    }

    /**
     * The first point starts the contour with moveTo and each later point adds a straight segment,
     * so an empty list adds nothing.
     */
    private fun connectCoordinate(path: Path, list: List<PointF>) {
        list.forEachIndexed { i, pf ->
            if (i == 0) {
                path.moveTo(pf.x, pf.y)
            } else {
                path.lineTo(pf.x, pf.y)
            }
        }
    }

    /**
     * Reset drops any earlier outline; close() then joins the last traced point back to the first.
     */
    private fun initPath(coordinates: List<PointF>) {
        pathDetected.reset()
        connectCoordinate(pathDetected, coordinates)
        pathDetected.close()
    }

    private fun initRect(l: Float, t: Float, r: Float, b: Float) {
        rectDetected.left = l
        rectDetected.top = t
        rectDetected.right = r
        rectDetected.bottom = b
    }
}
