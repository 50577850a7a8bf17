/*
 * Wraps one String as ParcelableData; writeToParcel writes just that string, so the parcel holds
 * one entry.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class StringParam(
    val value: String
) : ParcelableData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringParam> = ParcelCreator(3)
    }
}
