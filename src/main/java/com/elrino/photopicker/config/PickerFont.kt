/*
 * Carries four font resource ids and parcels them as four ints, written and read in the same
 * order: regular, medium, semiBold, bold.
 */
package com.elrino.photopicker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FontRes

data class PickerFont(
    @FontRes val regular: Int,
    @FontRes val medium: Int,
    @FontRes val semiBold: Int,
    @FontRes val bold: Int,
) : Parcelable {
    /**
     * Reading must mirror writeToParcel. Since all four values are plain ints, a mismatch would
     * silently hand one weight's font to another, for example bold to medium.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(regular)
        dest.writeInt(medium)
        dest.writeInt(semiBold)
        dest.writeInt(bold)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerFont> =
            object : Parcelable.Creator<PickerFont> {
                override fun createFromParcel(parcel: Parcel): PickerFont {
                    return PickerFont(parcel)
                }

                // Slots start as null until the framework fills them.
                override fun newArray(size: Int): Array<PickerFont?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
