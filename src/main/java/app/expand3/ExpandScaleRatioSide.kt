/*
 * Holds four float ratios, one per side, as a Parcelable value with structural equality, so
 * instances can be compared, hashed and passed through Android parcels.
 */
package app.expand3

import app.model.ModelCreator
import android.os.Parcel
import android.os.Parcelable

class ExpandScaleRatioSide(
    val left: Float,
    val right: Float,
    val up: Float,
    val down: Float,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandScaleRatioSide) return false

        // compareTo rather than == makes NaN equal to NaN and makes 0.0f unequal to -0.0f, which
        // matches the Float.hashCode used below.
        if (left.compareTo(other.left) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (up.compareTo(other.up) != 0) return false
        if (down.compareTo(other.down) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + up.hashCode()
        result = 31 * result + down.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpandScaleRatioSide(left=$left, right=$right, up=$up, down=$down)"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order left, right, up, down must match the read order in CREATOR; changing only
     * one side would swap values between sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeFloat(left)
            writeFloat(right)
            writeFloat(up)
            writeFloat(down)
        }
    }

    companion object {

        @JvmField
        val CREATOR =
            ModelCreator { parcel ->
                ExpandScaleRatioSide(
                    left = parcel.readFloat(),
                    right = parcel.readFloat(),
                    up = parcel.readFloat(),
                    down = parcel.readFloat(),
                )
            }
    }
}
