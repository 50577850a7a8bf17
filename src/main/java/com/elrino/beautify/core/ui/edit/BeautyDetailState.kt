/*
 * Models a beauty detail screen's states: a sealed processing state (loading, failed with a
 * message and optional code, or done with an image path), report flags, and a style list with its
 * selection. StyleState is written to a Parcel by hand as the list size, each model, then the
 * selected position, and is read back in that same order.
 */
package com.elrino.beautify.core.ui.edit

import android.os.Parcel
import android.os.Parcelable
import com.elrino.beautify.core.domain.model.BeautyModel

interface BeautyDetailState {
    sealed interface ProcessState : BeautyDetailState {
        data object Loading : ProcessState
        data class Error(val message: String, val errorCode: Int? = null) : ProcessState
        data class Success(val imagePath: String) : ProcessState
    }

    data class StyleReportState(
        val isReported: Boolean = false,
        val isOpenReportScreen: Boolean? = null
    )

    data class StyleState(
        val styles: List<BeautyModel> = emptyList(),
        val selectedPosition: Int = -1
    ) : BeautyDetailState, Parcelable {
        /**
         * Reads the count first so repeat knows how many models to decode; every read must mirror
         * writeToParcel's order, or later fields pick up the wrong bytes.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<BeautyModel>().also {
                val size = parcel.readInt()
                repeat(size) { _ ->
                    it.add(BeautyModel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(styles.size)
            styles.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(selectedPosition)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<StyleState> {
            override fun createFromParcel(parcel: Parcel): StyleState = StyleState(parcel)

            override fun newArray(size: Int): Array<StyleState?> = arrayOfNulls(size)
        }
    }
}
