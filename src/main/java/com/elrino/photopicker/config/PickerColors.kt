/*
 * Holds six colour values as ARGB ints and flattens them into a Parcel as six consecutive ints.
 * The parcel constructor takes them back by position, so its argument order must stay identical to
 * the write order in writeToParcel. Adding a colour means appending it to both in the same place.
 */
package com.elrino.photopicker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class PickerColors(
    @ColorInt val primary: Int,
    @ColorInt val background: Int,
    @ColorInt val textPrimary: Int,
    @ColorInt val textSecondary: Int,
    @ColorInt val backgroundTextDemo: Int,
    @ColorInt val bgNegativeDialog: Int,
) : Parcelable {
    /**
     * Arguments are positional: the first int read becomes primary and the sixth becomes
     * bgNegativeDialog.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(primary)
        dest.writeInt(background)
        dest.writeInt(textPrimary)
        dest.writeInt(textSecondary)
        dest.writeInt(backgroundTextDemo)
        dest.writeInt(bgNegativeDialog)
    }

    /**
     * Returns zero because only plain ints are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerColors> =
            object : Parcelable.Creator<PickerColors> {
                override fun createFromParcel(parcel: Parcel): PickerColors {
                    return PickerColors(parcel)
                }

                override fun newArray(size: Int): Array<PickerColors?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
