/*
 * Detected object with a class label and bitmap; a null label becomes an empty string.
 */
package com.elrino.perfectme.data.model.erase

import android.graphics.Bitmap

class ObjectDetectedSelect : ObjectDetected {

    var bmDetected: Bitmap? = null
    var className: String = ""

    constructor() : super()

    constructor(id: String, className: String?) : super() {
        this.id = id
        this.className = className ?: ""
    }
}
