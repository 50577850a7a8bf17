/*
 * Parcelable answer item with a title, an optional description and a selection flag, written field
 * by field and read back through a shared creator.
 */
package app.template.model

import android.os.Parcel
import android.os.Parcelable
import app.style3.ParcelableCreator

data class VslTemplate2AnswerModel(val title: Int, val description: Int?, val isSelected: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        // A 0 or 1 marker comes before the optional description, so a reader can tell null apart
        // from any value.
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(description)
        }
        dest.writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<VslTemplate2AnswerModel> =
            ParcelableCreator(7) as Parcelable.Creator<VslTemplate2AnswerModel>
    }
}
