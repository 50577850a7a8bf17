/*
 * Parcelable style entry whose writeToParcel writes id, displayName and thumbnail as three strings
 * in that order, so any CREATOR must read them back in the same order. describeContents always
 * returns 0.
 */
package app.style3

import android.os.Parcel
import android.os.Parcelable
import com.facebook.login.g_2

data class StylesClothesModel(
    val id: String,
    val displayName: String,
    val thumbnail: String,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(thumbnail)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StylesClothesModel> =
            g_2(29) as Parcelable.Creator<StylesClothesModel>
    }

}
