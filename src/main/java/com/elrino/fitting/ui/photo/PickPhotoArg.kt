package com.elrino.fitting.ui.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the picker was opened from: the edit screen ([Edit], returns the photo) or a collection style (goes on to generation). */
@Parcelize
data class PickPhotoSource(val selectedStyleId: Long? = null) : Parcelable {
    companion object {
        /**
         * Edit carries no style id. As a data class, any PickPhotoSource() with a null id equals
         * Edit.
         */
        val Edit = PickPhotoSource()
    }
}

/** Sent under "PICK_PHOTO_ARG" to [VslPickPhotoActivity]. */
@Parcelize
data class PickPhotoArg(val source: PickPhotoSource) : Parcelable
