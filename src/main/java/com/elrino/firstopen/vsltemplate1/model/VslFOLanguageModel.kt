/*
 * Holds one language entry (optional flag drawable id, name and code) and parcels it by hand, so
 * writeToParcel and Creator must use the same field order.
 */
package com.elrino.firstopen.vsltemplate1.model

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.data.model.FOLanguage

data class VslFOLanguageModel(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String,
) : FOLanguage, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading marker tells whether a flag value follows
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flag)
        }
        parcel.writeString(languageName)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<VslFOLanguageModel> {
        override fun createFromParcel(parcel: Parcel): VslFOLanguageModel {
            return VslFOLanguageModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<VslFOLanguageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VslFOLanguageModel> = Creator()
    }
}
