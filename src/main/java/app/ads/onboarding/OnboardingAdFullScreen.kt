/*
 * Pairs a layout number with a NativeAdConfig as a full-screen onboarding ad slot. Both
 * AdSlotConfig getters return the same config. It parcels itself by writing the layout int and
 * then delegating to NativeAdConfig's own format.
 */
package app.ads.onboarding

import android.os.Parcel
import android.os.Parcelable

class OnboardingAdFullScreen(
    private val layoutId: Int,
    private val nativeAd: NativeAdConfig
) : AdSlotConfig {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutId)
        // The nested config is written inline with no marker or length. The reader must therefore
        // call NativeAdConfig.createFromParcel immediately after reading layoutId, as CREATOR
        // does.
        nativeAd.writeToParcel(parcel, flags)
    }

    override fun getAdConfig(): NativeAdConfig = nativeAd

    override fun getNativeAd(): NativeAdConfig = nativeAd

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingAdFullScreen) return false

        if (layoutId != other.layoutId) return false
        return nativeAd == other.nativeAd
    }

    override fun hashCode(): Int {
        var result = layoutId.hashCode()
        result = 31 * result + nativeAd.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingAdFullScreen(layoutId=$layoutId, nativeAd=$nativeAd)"
    }

    companion object CREATOR : Parcelable.Creator<OnboardingAdFullScreen> {
        override fun createFromParcel(parcel: Parcel): OnboardingAdFullScreen {
            val layoutId = parcel.readInt()
            return OnboardingAdFullScreen(layoutId, NativeAdConfig.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OnboardingAdFullScreen?> {
            return arrayOfNulls(size)
        }
    }
}
