package com.elrino.photopicker.model

import java.io.Serializable

/** The demo photo the picker offers when the gallery is empty or not readable. */
sealed class ImageSample : Serializable {
    /**
     * Serializable, so a sample can go into an intent or bundle extra; each variant's fields must
     * stay serializable too.
     */
    data class Resource(val drawableRes: Int) : ImageSample()
    data class Url(val url: String) : ImageSample()
    data class File(val path: String) : ImageSample()
}
