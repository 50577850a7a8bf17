/*
 * Holds the remove-background screen's parcelable UI state: the process state, the original and
 * generated image paths, a failure count and three flags. Defaults let a fresh state be built from
 * only processState and imageOrigin.
 */
package app.removebg2

import android.os.Parcel
import android.os.Parcelable
import app.upload.ParcelCreatorFactory

data class RemoveBgUiState(
    val processState: ProcessState,
    val imageOrigin: String,
    val imageAfterGen: String = "",
    val numGenFail: Int = 0,
    val isCanShowBanner: Boolean = false,
    val isImageLoaded: Boolean = false,
    val isReportClicked: Boolean = false
) : Parcelable {

    /**
     * Booleans are written as 1 or 0 ints; the creator must read the fields in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(processState, flags)
        parcel.writeString(imageOrigin)
        parcel.writeString(imageAfterGen)
        parcel.writeInt(numGenFail)
        parcel.writeInt(if (isCanShowBanner) 1 else 0)
        parcel.writeInt(if (isImageLoaded) 1 else 0)
        parcel.writeInt(if (isReportClicked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveBgUiState> = ParcelCreatorFactory(18)
    }
}
