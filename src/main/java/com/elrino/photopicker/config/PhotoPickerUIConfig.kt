/*
 * Bundles colour, font and icon settings with a sample image into one Parcelable. writeToParcel
 * appends each part in turn: colours, font, icons, then the image as a Serializable. The parcel
 * constructor reads them back in that same order, so both sides must change together.
 */
package com.elrino.photopicker.config

import android.os.Parcel
import android.os.Parcelable
import com.elrino.photopicker.model.ImageSample

data class PhotoPickerUIConfig(
    val colors: PickerColors,
    val font: PickerFont,
    val icons: PickerIcons,
    val sampleImage: ImageSample,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        colors = PickerColors.CREATOR.createFromParcel(parcel),
        font = PickerFont.CREATOR.createFromParcel(parcel),
        icons = PickerIcons.CREATOR.createFromParcel(parcel),
        sampleImage = parcel.readSerializable() as ImageSample,
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        colors.writeToParcel(dest, flags)
        font.writeToParcel(dest, flags)
        icons.writeToParcel(dest, flags)
        dest.writeSerializable(sampleImage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoPickerUIConfig> =
            object : Parcelable.Creator<PhotoPickerUIConfig> {
                override fun createFromParcel(parcel: Parcel): PhotoPickerUIConfig {
                    return PhotoPickerUIConfig(parcel)
                }

                override fun newArray(size: Int): Array<PhotoPickerUIConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
