/*
 * Holds the restore screen's UI state and is Parcelable, so the state can be saved and restored as
 * a whole. RestoreActions changes it by copying the stored state with one field replaced, and
 * treats an empty imageAfterGen as no generated image.
 */
package app.restore

import android.os.Parcel
import android.os.Parcelable

data class RestoreUiState(
    val processState: ProcessState,
    val imageOrigin: String,
    val imageAfterGen: String = "",
    val numGenFail: Int = 0,
    val isCanShowBanner: Boolean = true,
    val isImageLoaded: Boolean = false,
    val isReportClicked: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Booleans travel as ints,
     * and any non-zero value means true. The !! throws if a null processState was read.
     */
    constructor(parcel: Parcel) : this(
        processState = parcel.readParcelable(ProcessState::class.java.classLoader)!!,
        imageOrigin = parcel.readString() ?: "",
        imageAfterGen = parcel.readString() ?: "",
        numGenFail = parcel.readInt(),
        isCanShowBanner = parcel.readInt() != 0,
        isImageLoaded = parcel.readInt() != 0,
        isReportClicked = parcel.readInt() != 0,
    )

    companion object CREATOR : Parcelable.Creator<RestoreUiState> {
        override fun createFromParcel(parcel: Parcel): RestoreUiState {
            return RestoreUiState(parcel)
        }

        override fun newArray(size: Int): Array<RestoreUiState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also writes processState's class name, so the reader needs a class
        // loader that can load the concrete ProcessState.
        parcel.writeParcelable(processState, flags)
        parcel.writeString(imageOrigin)
        parcel.writeString(imageAfterGen)
        parcel.writeInt(numGenFail)
        parcel.writeInt(if (isCanShowBanner) 1 else 0)
        parcel.writeInt(if (isImageLoaded) 1 else 0)
        parcel.writeInt(if (isReportClicked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
