/*
 * Carries an edit's output image path plus its option, style, optional parameters and generated
 * names across a Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.beautify3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelableData

data class EditResult(
    val imagePath: String,
    val option: String,
    val style: String,
    val param: ParcelableData?,
    val styleGeneratedNames: String,
    val optionGeneratedNames: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and any null string becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(ParcelableData::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imagePath)
        dest.writeString(option)
        dest.writeString(style)
        // param may be null, and it is read back with ParcelableData's class loader.
        dest.writeParcelable(param, flags)
        dest.writeString(styleGeneratedNames)
        dest.writeString(optionGeneratedNames)
    }

    /**
     * The Android framework looks up this companion through the CREATOR name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<EditResult> {
        override fun createFromParcel(parcel: Parcel): EditResult {
            return EditResult(parcel)
        }

        override fun newArray(size: Int): Array<EditResult?> {
            return arrayOfNulls(size)
        }
    }
}
