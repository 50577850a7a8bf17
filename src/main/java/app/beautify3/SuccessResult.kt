/*
 * Carries a successful beautify outcome, the generated image path, and stores it in a parcel as a
 * single string.
 */
package app.beautify3

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class SuccessResult(
    val imagePath: String
) : BeautifyResult, Parcelable {
    @Suppress("KotlinConstantConditions")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Success(imagePath=$imagePath)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelCreator(14) as Parcelable.Creator<SuccessResult>
    }
}
