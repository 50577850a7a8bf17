/*
 * Carries an image path plus optional beauty settings through a Parcel; each nullable field is
 * written as a presence int, 0 or 1, followed by its value only when present.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BeautyParams(
    val pathImage: String,
    val eyes: Int?,
    val vLine: Int?,
    val lips: String?,
    val smile: Int?,
    val teeth: Boolean?,
    val denoise: Boolean?,
    val smooth: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, and the reader must consume ints and strings in
     * this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathImage)
        eyes.writeNullableInt(dest)
        vLine.writeNullableInt(dest)
        dest.writeString(lips)
        smile.writeNullableInt(dest)
        teeth.writeNullableBoolean(dest)
        denoise.writeNullableBoolean(dest)
        smooth.writeNullableBoolean(dest)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautyParams> = ParcelCreator(4)

        /**
         * For example, 5 writes the ints 1 and 5, while null writes only 0, so a reader checks the
         * flag before reading a value.
         */
        private fun Int?.writeNullableInt(parcel: Parcel) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }

        private fun Boolean?.writeNullableBoolean(parcel: Parcel) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
    }
}
