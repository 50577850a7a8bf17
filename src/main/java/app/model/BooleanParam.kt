/*
 * Wraps one Boolean as ParcelableData and parcels it as a single int, 1 for true and 0 for false.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BooleanParam(
    val value: Boolean
) : ParcelableData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (value) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanParam> = ParcelCreator(1)
    }
}
