/*
 * Describes a native ad slot as its ad unit ids plus up to three alternative layouts, picks one
 * layout from a remote AdLayout value, and travels as a Parcelable. writeToParcel and
 * createFromParcel must stay in step: each optional layout is written as a 0/1 presence flag,
 * followed by the value only when it is present.
 */
package app.ads.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.timing.AdLayout

class NativeAdConfig(
    val nativeAdIds: List<String>,
    val layoutId: Int,
    val layoutId2: Int?,
    val layoutId3: Int?
) : Parcelable {

    /**
     * Maps AdLayout by ordinal: 1 selects layoutId2, 2 selects layoutId3, and any other ordinal
     * selects layoutId. A null alternative falls back to layoutId, so ordinal 2 with layoutId3 =
     * null returns layoutId.
     */
    fun resolveLayoutId(remoteLayoutValue: AdLayout): Int {
        var resolvedLayoutId = layoutId
        when (remoteLayoutValue.ordinal) {
            1 -> layoutId2?.let { resolvedLayoutId = it }
            2 -> layoutId3?.let { resolvedLayoutId = it }
        }
        return resolvedLayoutId
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(nativeAdIds)
        parcel.writeInt(layoutId)

        // Flag 0 means absent, with no value after it. Flag 1 is followed by the value, so a
        // present layoutId2 of 7 takes two ints (1, 7).
        if (layoutId2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(layoutId2)
        }

        if (layoutId3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(layoutId3)
        }
    }

    companion object CREATOR : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            // Reads the fields in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later read.
            val nativeAdIds = parcel.createStringArrayList()!!
            val layoutId = parcel.readInt()

            // The flag int is consumed first, and the value int is read only when the flag is
            // non-zero, mirroring the writer.
            val layoutId2 = if (parcel.readInt() == 0) null else parcel.readInt()
            val layoutId3 = if (parcel.readInt() == 0) null else parcel.readInt()

            return NativeAdConfig(nativeAdIds, layoutId, layoutId2, layoutId3)
        }

        override fun newArray(size: Int): Array<NativeAdConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdConfig) return false

        if (nativeAdIds != other.nativeAdIds) return false
        if (layoutId != other.layoutId) return false
        if (layoutId2 != other.layoutId2) return false
        return layoutId3 == other.layoutId3
    }

    override fun hashCode(): Int {
        var result = nativeAdIds.hashCode()
        result = 31 * result + layoutId.hashCode()
        result = 31 * result + (layoutId2?.hashCode() ?: 0)
        result = 31 * result + (layoutId3?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NativeAdConfig(nativeAdIds=$nativeAdIds, layoutId=$layoutId, layoutId2=$layoutId2, layoutId3=$layoutId3)"
    }
}
