/*
 * Holds a detected object's nanoTime-based default id, box edges and selection state.
 */
package com.elrino.perfectme.data.model.erase

abstract class ObjectDetected {

    var id: String = System.nanoTime().toString()
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f

    var isSelected: Boolean = false
}
