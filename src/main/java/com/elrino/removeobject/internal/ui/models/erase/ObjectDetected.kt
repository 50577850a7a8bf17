/*
 * Base for detected objects: a random UUID id, a bounding box and a selection flag.
 */
package com.elrino.removeobject.internal.ui.models.erase

import java.util.UUID

abstract class ObjectDetected {
    var id: String = UUID.randomUUID().toString()
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f
    var isSelected: Boolean = false
}
