/*
 * Holds one home tool entry: its numeric id plus string, drawable, style and colour resource ids.
 * It implements Parcelable by hand, writing the six Int fields in declaration order and reading
 * them back in that same order through the CREATOR companion.
 */
package com.elrino.perfectme.ui.adapter.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

data class ToolUiModel(
    val id: Int,
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    @StyleRes val textType: Int,
    @StyleRes val backGroundType: Int,
    @ColorRes val textColorType: Int
) : Parcelable{

    /**
     * The write order must match the read order in createFromParcel, since a Parcel has no field
     * names; swapping two lines would silently mix up the resource ids.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(name)
        dest.writeInt(icon)
        dest.writeInt(textType)
        dest.writeInt(backGroundType)
        dest.writeInt(textColorType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which is why the companion
     * object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ToolUiModel> {

        override fun createFromParcel(parcel: Parcel): ToolUiModel {
            return ToolUiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * This returns an array with every slot null, sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<ToolUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
