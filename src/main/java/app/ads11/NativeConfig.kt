/*
 * A value type holding two native ad display flags. Equality uses only those flags, while hashCode
 * and toString also mix in fixed constants: placeholder ad unit ids and a layout number.
 */
package app.ads11

import com.google.android.gms.internal.ads.ZB

data class NativeConfig(
    val isShowNative: Boolean,
    val isShowHighFloor: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NativeConfig) {
            return false
        }
        if (isShowNative != other.isShowNative) {
            return false
        }
        return isShowHighFloor == other.isShowHighFloor
    }

    override fun hashCode(): Int {
        // The seed stands for the fixed ad unit ids; the layout id is added last
        val hash = ZB.j(ZB.j(524586866, 31, isShowNative), 31, isShowHighFloor)
        return 2131558734.hashCode() + hash
    }

    override fun toString(): String {
        return "NativeConfig(highFloorId=YOUR_NATIVE_HIGH_FLOOR_AD_UNIT_ID, allPriceId=YOUR_NATIVE_ALL_PRICE_AD_UNIT_ID, isShowNative=$isShowNative, isShowHighFloor=$isShowHighFloor, nativeLayout=2131558734)"
    }
}
