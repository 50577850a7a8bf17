/*
 * Describes one native ad slot: its ad unit ids, a default layout, and an optional second layout
 * chosen by a remote layout value. It is Parcelable by hand, so writeToParcel and createFromParcel
 * must handle the same fields in the same order.
 */
package com.elrino.firstopen.vsltemplatecore.config

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue

data class NativeAdConfig(
    val nativeAdIds: List<String>,
    val layoutId: Int,
    val layoutId2: Int? = null,
) : Parcelable {

    /**
     * Returns layoutId2 only when the remote value is LAYOUT_2 and layoutId2 is set; for example,
     * LAYOUT_2 with layoutId2 null falls back to layoutId.
     */
    fun getLayoutId(remoteLayoutValue: RemoteValue.LayoutNative = RemoteValue.LayoutNative.LAYOUT_1) =
        layoutId2
            ?.takeIf { remoteLayoutValue == RemoteValue.LayoutNative.LAYOUT_2 }
            ?: layoutId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(nativeAdIds)
        parcel.writeInt(layoutId)
        // Presence flag, followed by the value when present
        if (layoutId2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(layoutId2)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            return NativeAdConfig(
                parcel.createStringArrayList() as List<String>,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NativeAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
