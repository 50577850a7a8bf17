/*
 * Parcelable argument that wraps one ParcelableBase action. Writing stores only that nested
 * parcelable, and reading goes through ParcelableCreator with index 29.
 */
package app.pickphoto

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableBase
import app.style3.ParcelableCreator

data class PickPhotoArg(
    @JvmField val action: ParcelableBase
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(29)
    }
}
