package app.beautify.template

import android.os.Parcel
import android.os.Parcelable
import app.beauty2.UiStyleModel
import app.model.ModelCreator

data class BeautifyTemplateUiState(
    val processState: ProcessState,
    val imageOrigin: String,
    val imageAfterGen: String,
    val numGenFail: Int,
    val currentStyleModel: UiStyleModel,
    val styleItems: List<UiStyleModel>,
    val isCanShowBanner: Boolean,
    val isReportClicked: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(processState, flags)
        dest.writeString(imageOrigin)
        dest.writeString(imageAfterGen)
        dest.writeInt(numGenFail)
        // Style models are written inline without a length prefix, so the creator must read fields
        // in exactly this order.
        currentStyleModel.writeToParcel(dest, flags)
        // The count comes before the items so reading knows how many style models follow; an empty
        // list writes just 0.
        dest.writeInt(styleItems.size)
        styleItems.forEach { it.writeToParcel(dest, flags) }
        // Booleans go out as 1 or 0 ints, so reading must treat any nonzero value as true.
        dest.writeInt(if (isCanShowBanner) 1 else 0)
        dest.writeInt(if (isReportClicked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautifyTemplateUiState> = ModelCreator(20)
    }
}
