/*
 * Describes one beauty tool entry: a thumbnail resource id, a title resource id, a tag string and
 * an edited flag. It is parceled by hand, and the fields are written and read in the same order:
 * two ints, the tag, then isEdited as 1 or 0.
 */
package com.elrino.beautify.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ToolsBeautyModel(
    val thumbResId: Int,
    val title: Int,
    val tag: String,
    val isEdited: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(thumbResId)
        parcel.writeInt(title)
        parcel.writeString(tag)
        parcel.writeInt(if (isEdited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolsBeautyModel> {
            override fun createFromParcel(parcel: Parcel): ToolsBeautyModel {
                return ToolsBeautyModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ToolsBeautyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
