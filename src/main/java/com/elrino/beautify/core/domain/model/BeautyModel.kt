/*
 * Holds one beauty option: its name, thumbnail, optional result image path, parameter string and
 * enabled flag. It is Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order and types.
 */
package com.elrino.beautify.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyModel(
    val name: String,
    val thumbnail: String,
    val imageResultPath: String? = null,
    val param: String,
    val isEnable: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyModel> {
            override fun createFromParcel(parcel: Parcel): BeautyModel {
                return BeautyModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BeautyModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(imageResultPath)
        parcel.writeString(param)
        parcel.writeInt(if (isEnable) 1 else 0)
    }
}
