/*
 * Carries a face-beauty request: an image path plus optional strength values kept as strings. It
 * moves between Android components as a Parcelable and converts into the network FaceBeautyParams.
 * writeToParcel writes the eight strings in constructor order, and CREATOR reads them back in that
 * same order, so both must change together.
 */
package com.elrino.beautify.core.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.elrino.aigenerate.network.model.FaceBeautyParams

data class BeautyParams(
    val pathImage: String,
    val eyes: String? = null,
    val vLine: String? = null,
    val lips: String? = null,
    val smile: String? = null,
    val teeth: String? = null,
    val denoise: String? = null,
    val smooth: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * eyes, vLine and smile parse as integers. teeth, smooth and denoise parse only from the exact
     * strings "true" or "false". A null field or text that fails to parse, such as "5.5" or
     * "True", becomes null. lips passes through unchanged.
     */
    fun toFaceBeautyParams(): FaceBeautyParams {
        return FaceBeautyParams(
            imagePath = pathImage,
            eyesBigVale = eyes?.toIntOrNull(),
            vLineValue = vLine?.toIntOrNull(),
            smileValue = smile?.toIntOrNull(),
            lipStrength = lips,
            teethStrength = teeth?.toBooleanStrictOrNull(),
            smoothStrength = smooth?.toBooleanStrictOrNull(),
            denoiseStrength = denoise?.toBooleanStrictOrNull(),
        )
    }

    override fun writeToParcel(dess: Parcel, flags: Int) {
        dess.writeString(pathImage)
        dess.writeString(eyes)
        dess.writeString(vLine)
        dess.writeString(lips)
        dess.writeString(smile)
        dess.writeString(teeth)
        dess.writeString(denoise)
        dess.writeString(smooth)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeautyParams> {
            override fun createFromParcel(parcel: Parcel): BeautyParams {
                return BeautyParams(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<BeautyParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
