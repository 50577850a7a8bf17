/*
 * Wraps one Long for parceling and hands rebuilding to the shared ParcelableCreator.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import app.style3.ParcelableCreator

class ParcelableLong(val value: Long) : ParcelableBase() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The long is the only value written.
        dest.writeLong(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLong> = ParcelableCreator(12)
    }
}
