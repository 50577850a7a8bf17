/*
 * Describes an onboarding page slot as a layout number, a list of numeric segments and a
 * NativeAdConfig, with value equality and Parcelable transport. The parcel holds layoutId, then
 * the segment count, then each segment as an int, then the native ad config's own fields.
 */
package app.ads.onboarding

import android.os.Parcel
import android.os.Parcelable

class OnboardingContent(
    val layoutId: Int,
    val layoutSegments: List<Number>,
    private val nativeAd: NativeAdConfig
) : AdSlotConfig {

    override fun describeContents(): Int = 0

    override fun getAdConfig(): NativeAdConfig = nativeAd

    override fun getNativeAd(): NativeAdConfig = nativeAd

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingContent) return false
        if (layoutId != other.layoutId) return false
        if (layoutSegments != other.layoutSegments) return false
        return nativeAd == other.nativeAd
    }

    override fun hashCode(): Int {
        var result = layoutId
        result = 31 * result + layoutSegments.hashCode()
        result = 31 * result + nativeAd.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingContent(layoutId=$layoutId, layoutSegments=$layoutSegments, nativeAd=$nativeAd)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutId)
        parcel.writeInt(layoutSegments.size)
        for (item in layoutSegments) {
            // Each Number is narrowed with toInt(): a 2.7 segment is written as 2, and a Long
            // outside the Int range keeps only its low 32 bits. createFromParcel always rebuilds
            // the segments as Ints.
            parcel.writeInt(item.toInt())
        }
        nativeAd.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingContent> {
        override fun createFromParcel(parcel: Parcel): OnboardingContent {
            val layoutId = parcel.readInt()

            // The count written by writeToParcel decides how many ints are read. An empty list is
            // written as a count of 0 and reads back as an empty list.
            val sizeSegments = parcel.readInt()
            val sizeIterator = 0 until sizeSegments
            val segments = sizeIterator.map { n ->
                parcel.readInt()
            }

            return OnboardingContent(layoutId = layoutId, layoutSegments = segments, nativeAd = NativeAdConfig.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OnboardingContent?> {
            return arrayOfNulls(size)
        }
    }
}
