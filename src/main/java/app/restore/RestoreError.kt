/*
 * Represents a failed process state as a message with an optional numeric code, and is Parcelable
 * so it can be written inside RestoreUiState. Equality and hashing use both fields, so two errors
 * with the same message and code compare equal.
 */
package app.restore

import android.os.Parcel
import android.os.Parcelable

class RestoreError(
    val errorCode: Int?,
    val message: String,
) : ProcessState, Parcelable {
    /**
     * Named arguments are evaluated in the order written, so the message is read before the
     * presence int, which mirrors writeToParcel. For errorCode 5 the parcel holds the message,
     * then 1, then 5; for a null code it holds the message, then 0.
     */
    constructor(parcel: Parcel) : this(
        message = parcel.readString() ?: "",
        errorCode = if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (errorCode != null) {
            // Presence marker, then the value
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestoreError) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error(message=$message, errorCode=$errorCode)"
    }

    companion object CREATOR : Parcelable.Creator<RestoreError> {
        override fun createFromParcel(parcel: Parcel): RestoreError {
            return RestoreError(parcel)
        }

        override fun newArray(size: Int): Array<RestoreError?> {
            return arrayOfNulls(size)
        }
    }
}
