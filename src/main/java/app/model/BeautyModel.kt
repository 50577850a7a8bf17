/*
 * Parcelable record of a named item with a thumbnail, an optional result path, a ParcelableData
 * parameter and an enabled flag. writeToParcel emits these fields in the exact order that
 * ModelCreator kind 0 reads them back, with the flag written as 1 or 0.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyModel(
    val name: String,
    val thumbnail: String,
    val imageResultPath: String?,
    val param: ParcelableData,
    val isEnable: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(thumbnail)
        dest.writeString(imageResultPath)
        dest.writeParcelable(param, flags)
        dest.writeInt(if (isEnable) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BeautyModel> = ModelCreator(0) as Parcelable.Creator<BeautyModel>
    }
}
