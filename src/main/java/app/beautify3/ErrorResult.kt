/*
 * Carries a failed beautify outcome: a message and an optional error code, stored in saved state
 * as a Parcelable. The parcel holds the message, then 0 for a null code or 1 followed by the code.
 */
package app.beautify3

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class ErrorResult(
    val message: String, val errorCode: Int?
) : BeautifyResult, Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null message string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            // Example: code 100 is written as 1 then 100, while null is written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Error(message=$message, errorCode=$errorCode)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelCreator(12) as Parcelable.Creator<ErrorResult>
    }
}
