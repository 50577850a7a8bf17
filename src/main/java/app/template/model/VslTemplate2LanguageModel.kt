/*
 * Language entry carrying a display name, an optional flag and a code. It defines its own hash,
 * string form and parcel writing, and is read back through a shared creator.
 */
package app.template.model

import android.os.Parcel
import android.os.Parcelable
import app.language.Language
import app.style3.ParcelableCreator

data class VslTemplate2LanguageModel(
    val languageName: String,
    val flag: Int?,
    override val languageCode: String,
) :
    Language {
    override fun describeContents(): Int = 0

    // Hashing and printing use the order flag, languageName, languageCode.
    override fun hashCode(): Int =
        ((flag?.hashCode() ?: 0) * 31 + languageName.hashCode()) * 31 + languageCode.hashCode()

    override fun toString(): String =
        "VslTemplate2LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"

    /**
     * Wire order is the flag marker, the optional flag, the name, then the code. A reader must
     * consume them in this same order, which differs from the constructor order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flag)
        }
        dest.writeString(languageName)
        dest.writeString(languageCode)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<VslTemplate2LanguageModel> =
            ParcelableCreator(8) as Parcelable.Creator<VslTemplate2LanguageModel>
    }
}
