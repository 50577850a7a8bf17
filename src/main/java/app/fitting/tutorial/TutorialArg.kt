package app.fitting.tutorial

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class TutorialArg(
    val styleId: Long
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes only styleId; CREATOR has to read back exactly one long to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(styleId)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator<TutorialArg>(2)
    }
}
