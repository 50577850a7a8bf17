/*
 * Language entry with an optional flag, a display name and a code, written to a Parcel by hand.
 * writeToParcel and CREATOR must keep the same order: presence marker, optional flag, name, then
 * code.
 */
package com.elrino.firstopen.vsltemplate4.model

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.data.model.FOLanguage

data class VslTemplate4LanguageModel(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String
) : FOLanguage, Parcelable {
    /**
     * The code-only form leaves flag null and the name empty.
     */
    constructor(languageCode: String) : this(null, "", languageCode)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the optional flag follows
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VslTemplate4LanguageModel> {
            // The reads mirror writeToParcel step by step, so any change to one must be made in
            // the other.
            override fun createFromParcel(parcel: Parcel): VslTemplate4LanguageModel =
                VslTemplate4LanguageModel(
                    parcel.readInt().let {
                        // A marker of 0 means no flag int was written, so no second int is read
                        // here.
                        if (it == 0) null
                        else parcel.readInt()
                    },
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<VslTemplate4LanguageModel?> = arrayOfNulls(size)
        }
    }
}
