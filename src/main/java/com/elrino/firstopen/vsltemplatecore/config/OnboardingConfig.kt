/*
 * Describes the onboarding flow as a screen layout plus an ordered list of pages. Each page is
 * either a full-screen native ad page or a content page with optional layout segments. Every page
 * carries a NativeAdConfig and writes itself to a Parcel by hand. Each CREATOR reads fields back
 * in the order its writeToParcel wrote them, with the nested NativeAdConfig last so its own reader
 * takes the remaining fields.
 */
package com.elrino.firstopen.vsltemplatecore.config

import android.os.Parcel
import android.os.Parcelable

data class OnboardingConfig(
    val layoutId: Int,
    val listOnboarding: List<IOnboardingData>
) {

    interface IOnboardingData:Parcelable{
        val nativeAd: NativeAdConfig

        /**
         * Both implementations return the same object as nativeAd here.
         */
        val nativeAdConfig: NativeAdConfig

        data class OnboardingAdFullScreen(
            val layoutId: Int,
            override val nativeAd: NativeAdConfig
        ) : IOnboardingData {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(layoutId)
                nativeAd.writeToParcel(dest, flags)
            }

            override val nativeAdConfig: NativeAdConfig
                get() = nativeAd

                companion object CREATOR : Parcelable.Creator<OnboardingAdFullScreen> {
                    override fun createFromParcel(parcel: Parcel): OnboardingAdFullScreen {
                        // Argument order matters: layoutId is read before the ad config, matching
                        // writeToParcel.
                        return OnboardingAdFullScreen(parcel.readInt(), NativeAdConfig.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<OnboardingAdFullScreen?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        data class OnboardingContent(
            val layoutId: Int,
            val layoutSegments: List<Int> = emptyList(),
            override val nativeAd: NativeAdConfig
        ) : IOnboardingData {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(layoutId)
                // The length prefix tells createFromParcel how many segment ints to read; an empty
                // list writes just 0 and no values.
                dest.writeInt(layoutSegments.size)
                layoutSegments.forEach {
                    dest.writeInt(it)
                }
                nativeAd.writeToParcel(dest, flags)
            }

            override val nativeAdConfig: NativeAdConfig
                get() = nativeAd

            companion object CREATOR : Parcelable.Creator<OnboardingContent> {
                override fun createFromParcel(parcel: Parcel): OnboardingContent {
                    val layoutId = parcel.readInt()
                    val layoutSegmentsSize = parcel.readInt()
                    val layoutSegments = mutableListOf<Int>()
                    repeat(layoutSegmentsSize) {
                        layoutSegments.add(parcel.readInt())
                    }
                    // Read last because writeToParcel writes the ad config after the segments.
                    val nativeAd = NativeAdConfig.CREATOR.createFromParcel(parcel)

                    return OnboardingContent(layoutId, layoutSegments, nativeAd)

                }

                override fun newArray(size: Int): Array<OnboardingContent?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
