/*
 * A Parcelable that carries one style id written as a single long.
 */
package app.fitting.tutorial

import android.os.Parcel
import android.os.Parcelable

data class TutorialArg(
    val styleId: Long
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(styleId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialArg> {
            // Reads back exactly the one long that writeToParcel wrote, so the two methods must
            // change together.
            override fun createFromParcel(parcel: Parcel) = TutorialArg(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<TutorialArg>(size)
        }
    }
}
