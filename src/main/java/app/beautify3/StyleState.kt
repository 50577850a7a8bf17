/*
 * Parcels a list of beauty styles together with the selected index. The list is written as a count
 * followed by each model, and the index comes last.
 */
package app.beautify3

import android.os.Parcel
import android.os.Parcelable
import app.model.BeautyModel

data class StyleState(
    val styles: List<BeautyModel>,
    val selectedPosition: Int
) : Parcelable {
    /**
     * The count is read first, then exactly that many models are built in order, so a count of 3
     * consumes three models before the index.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { BeautyModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Element count first, then every style written in place
        dest.writeInt(styles.size)
        for (style in styles) {
            style.writeToParcel(dest, flags)
        }
        // The index is written after the list, matching the read order.
        dest.writeInt(selectedPosition)
    }

    companion object CREATOR : Parcelable.Creator<StyleState> {
        override fun createFromParcel(parcel: Parcel): StyleState {
            return StyleState(parcel)
        }

        override fun newArray(size: Int): Array<StyleState?> {
            return arrayOfNulls(size)
        }
    }
}
