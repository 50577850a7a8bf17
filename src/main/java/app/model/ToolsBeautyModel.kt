/*
 * Holds thumbResId, title, tag and isEdited and parcels them in declaration order as int, int,
 * string, int, with isEdited stored as 1 or 0.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ToolsBeautyModel(
    val thumbResId: Int,
    val title: Int,
    val tag: String,
    val isEdited: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(thumbResId)
        dest.writeInt(title)
        dest.writeString(tag)
        dest.writeInt(if (isEdited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsBeautyModel> = ParcelCreator(5)
    }
}
