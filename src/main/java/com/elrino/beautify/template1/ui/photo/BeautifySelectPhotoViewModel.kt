/*
 * Turns picker actions into analytics events sent through the injected EventTracker. A back press
 * emits three events. A chosen image emits two upload events plus a choose-image event that
 * carries the source, the status and the elapsed time.
 */
package com.elrino.beautify.template1.ui.photo

import androidx.lifecycle.ViewModel
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.template1.domain.model.BeautifyEventV1
import com.elrino.photopicker.ui.basepickphoto.listener.SourceImage

internal class BeautifySelectPhotoViewModel(
    private val eventTracker: EventTracker
) : ViewModel() {

    fun trackSelectBack() {
        eventTracker.trackEvent(BeautifyEventV1.SelectBack)
        eventTracker.trackEvent(BeautifyEventV1.BackClick("select_photo"))
        eventTracker.trackEvent(BeautifyEventV1.Back("select_photo"))
    }

    fun trackUploadImage(@SourceImage from: String, isSuccess: Boolean) {
        // Any source other than the camera or gallery constants is reported as "demo".
        val sourceUpload = when (from) {
            "IMAGE_FROM_CAMERA" -> "camera"
            "IMAGE_FROM_GALLERY" -> "library"
            else -> "demo"
        }
        eventTracker.trackEvent(BeautifyEventV1.UploadImage(sourceUpload))
        eventTracker.trackEvent(BeautifyEventV1.Upload(sourceUpload))
        val statusUpload = if (isSuccess) "success" else "failed"
        eventTracker.trackEvent(
            BeautifyEventV1.ChooseImage(
                sourceUpload, statusUpload,
                EventTimeTracker.getInstance().calculateEventDurationInMillis(eventName = "choose_image")
            )
        )

    }
}
