/*
 * Pairs an object's id with its class label, where a null label becomes empty, plus an optional
 * bitmap.
 */
package com.elrino.removeobject.internal.ui.models.erase

import android.graphics.Bitmap

class ObjectDetectedSelect private constructor() : ObjectDetected() {
    var className: String = ""
    var bmDetected: Bitmap? = null

    constructor(id: String, className: String?) : this() {
        this.id = id
        this.className = className ?: ""
    }
}
