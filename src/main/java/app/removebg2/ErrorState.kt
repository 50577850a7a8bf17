/*
 * Holds a failed processing state, made of an optional numeric code plus a message. It is
 * parcelable through a shared creator factory and compared by value.
 */
package app.removebg2

import android.os.Parcel
import android.os.Parcelable
import app.upload.ParcelCreatorFactory

class ErrorState(
    val errorCode: Int?,
    val message: String
) : ProcessState {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A 0/1 presence flag comes before the code so that a null errorCode can be written; a
        // reader must take the message, then the flag, then the code, in that order.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return errorCode == other.errorCode
    }

    override fun hashCode(): Int {
        // A null code adds 0, which agrees with equals treating two null codes as equal.
        return message.hashCode() * 31 + (errorCode?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Error(message=$message, errorCode=$errorCode)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorState> = ParcelCreatorFactory(14)
    }
}
