/*
 * Carries one ad unit id as a Parcelable: writeToParcel stores only that string, and
 * reconstruction is left to the shared CREATOR.
 */
package app.ads6

import android.os.Parcel
import android.os.Parcelable
import app.style3.ParcelableCreator

data class OnlyId(val adUnitId: String) : Parcelable {
    override fun describeContents() = 0

    companion object {
        // Shared parcel creator, variant 6
        @JvmField
        val CREATOR: Parcelable.Creator<OnlyId> = ParcelableCreator(6)
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(adUnitId)
    }
}
