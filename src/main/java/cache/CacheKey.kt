/*
 * A Parcelable cache key made of a string plus a string map, with value equality and hashing over
 * both fields so equal keys match in hash-based maps.
 */
package cache

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

public class CacheKey(
    public val key: String,
    public val extras: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(key)
            // The entry count is written before the pairs so a reader knows how many key/value
            // strings follow; pairs appear in the map's iteration order.
            writeInt(extras.size)
            for ((key, value) in extras) {
                writeString(key)
                writeString(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    public companion object {

        @Deprecated("")
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<CacheKey> = ModelCreator(25) as Parcelable.Creator<CacheKey>
    }
}
