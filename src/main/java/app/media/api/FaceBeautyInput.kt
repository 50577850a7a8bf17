/*
 * Holds the parameters for one image edit: a required image path, three optional switches, three
 * optional Int levels and an optional lips colour string. equals and hashCode check the path first
 * and then the other fields in one shared order. Two nulls count as equal, and a null adds 0 to
 * the hash.
 */
package app.media.api

class FaceBeautyInput constructor(
    val teethWhitening: Boolean?,
    val smooth: Boolean?,
    val denoise: Boolean?,

    val eyes: Int?,
    val vLine: Int?,
    val smile: Int?,

    val pathImageOrigin: String,
    val lipsColor: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceBeautyInput) return false
        if (pathImageOrigin != other.pathImageOrigin) return false
        if (eyes != other.eyes) return false
        if (vLine != other.vLine) return false
        if (smile != other.smile) return false
        if (lipsColor != other.lipsColor) return false
        if (teethWhitening != other.teethWhitening) return false
        if (smooth != other.smooth) return false
        if (denoise != other.denoise) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pathImageOrigin.hashCode()
        result = 31 * result + (eyes?.hashCode() ?: 0)
        result = 31 * result + (vLine?.hashCode() ?: 0)
        result = 31 * result + (smile?.hashCode() ?: 0)
        result = 31 * result + (lipsColor?.hashCode() ?: 0)
        result = 31 * result + (teethWhitening?.hashCode() ?: 0)
        result = 31 * result + (smooth?.hashCode() ?: 0)
        result = 31 * result + (denoise?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints under the name FaceBeautyParams, listing the fields in the same order that equals
     * checks them.
     */
    override fun toString(): String {
        return "FaceBeautyParams(pathImageOrigin=" + pathImageOrigin + ", eyes=" + eyes + ", vLine=" + vLine +
                ", smile=" + smile + ", lipsColor=" + lipsColor + ", teethWhitening=" + teethWhitening +
                ", smooth=" + smooth + ", denoise=" + denoise + ")"
    }
}
