/*
 * String tags naming where an image passed to openNextScreen came from, checked through an
 * annotation kept at runtime.
 */
package com.elrino.photopicker.ui.basepickphoto.listener

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class SourceImage {
    companion object {
        const val IMAGE_FROM_GALLERY = "IMAGE_FROM_GALLERY"
        const val IMAGE_FROM_CAMERA = "IMAGE_FROM_CAMERA"
        const val IMAGE_FROM_SAMPLE = "IMAGE_FROM_SAMPLE"
    }
}
