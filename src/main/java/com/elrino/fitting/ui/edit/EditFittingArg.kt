/*
 * Parcelable wrapper holding one original-image path. writeToParcel writes only that string, so
 * CREATOR must read back exactly one string.
 */
package com.elrino.fitting.ui.edit

import android.os.Parcel
import android.os.Parcelable

data class EditFittingArg(
    val pathImageOrigin: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditFittingArg> = EditFittingArgCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathImageOrigin)
    }
}
