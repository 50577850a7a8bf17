/*
 * Carries ad keywords and ordered key/value targeting across a Parcel. writeToParcel writes the
 * keyword list, then the pair count, then each key followed by its value. CREATOR reads them back
 * in exactly that order, so the two must change together.
 */
package app.ads.consent

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.LinkedHashMap

data class AdRequestParam(
    val keyword: ArrayList<String>,
    val keyValue: LinkedHashMap<String, String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        keyword.let {
            dest.writeStringList(keyword)
        }

        keyValue.let {
            // Example: {"a":"1","b":"2"} is written as 2, "a", "1", "b", "2", and the
            // LinkedHashMap keeps that order on both sides.
            dest.writeInt(keyValue.size)
            for ((k, v) in keyValue) {
                dest.writeString(k)
                dest.writeString(v)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdRequestParam> {
            override fun createFromParcel(parcel: Parcel): AdRequestParam {
                val keyWords=parcel.createStringArrayList() as ArrayList<String>
                val length = parcel.readInt()
                val dest = LinkedHashMap<String, String>()
                // Reads length pairs, and a count of 0 yields an empty map.
                for (i in 0..<length) {
                    dest[parcel.readString()!!] = parcel.readString()!!
                }
                return AdRequestParam(keyWords, dest)
            }

            override fun newArray(size: Int): Array<AdRequestParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
