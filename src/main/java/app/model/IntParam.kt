/*
 * Wraps one Int as ParcelableData; writeToParcel writes just that int, so the parcel holds one
 * entry.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class IntParam(
    val value: Int
) : ParcelableData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntParam> = ParcelCreator(2)
    }
}
