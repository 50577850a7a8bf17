/*
 * Collects nine drawable resource ids and parcels them as nine consecutive ints. Every field is an
 * Int, so the compiler cannot catch a reordering between the parcel constructor and writeToParcel.
 * The sequence close, camera, addPhoto, selectedPhoto, unselectedPhoto, switchLens, captureButton,
 * buttonMain, buttonNegative must stay the same in both.
 */
package com.elrino.photopicker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class PickerIcons(
    @DrawableRes val close: Int,
    @DrawableRes val camera: Int,
    @DrawableRes val addPhoto: Int,
    @DrawableRes val selectedPhoto: Int,
    @DrawableRes val unselectedPhoto: Int,
    @DrawableRes val switchLens: Int,
    @DrawableRes val captureButton: Int,
    @DrawableRes val buttonMain: Int,
    @DrawableRes val buttonNegative: Int,
) : Parcelable {
    /**
     * Reads by position: the first int becomes close and the ninth becomes buttonNegative.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * flags is not used, since only ints are written.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(close)
        dest.writeInt(camera)
        dest.writeInt(addPhoto)
        dest.writeInt(selectedPhoto)
        dest.writeInt(unselectedPhoto)
        dest.writeInt(switchLens)
        dest.writeInt(captureButton)
        dest.writeInt(buttonMain)
        dest.writeInt(buttonNegative)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerIcons> =
            object : Parcelable.Creator<PickerIcons> {
                override fun createFromParcel(parcel: Parcel): PickerIcons {
                    return PickerIcons(parcel)
                }

                override fun newArray(size: Int): Array<PickerIcons?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
