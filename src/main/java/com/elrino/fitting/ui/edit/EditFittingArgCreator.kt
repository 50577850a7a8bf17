/*
 * Rebuilds an EditFittingArg from a parcel. A null string read back becomes empty, so the
 * argument's string is never null.
 */
package com.elrino.fitting.ui.edit

import android.os.Parcel
import android.os.Parcelable

/** Reads back the one string EditFittingArg.writeToParcel writes. */
class EditFittingArgCreator : Parcelable.Creator<EditFittingArg> {
    override fun createFromParcel(source: Parcel): EditFittingArg = EditFittingArg(source.readString().orEmpty())

    override fun newArray(size: Int): Array<EditFittingArg?> = arrayOfNulls(size)
}
