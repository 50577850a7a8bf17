/*
 * Parcelable style category holding an ID, a name and a list of StyleItem values, built through a
 * shared creator picked by index.
 */
package art.premium

import android.os.Parcel
import android.os.Parcelable
import app.upload.ParcelCreatorFactory

data class StyleCategory(
    val categoryId: String,
    val categoryName: String,
    val items: ArrayList<StyleItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.categoryId)
        dest.writeString(this.categoryName)
        // The count is written before the items so that a reader knows how many StyleItem records
        // follow; with two items, the parcel holds the ID, the name, the number 2, then two
        // records of three strings each.
        dest.writeInt(this.items.size)
        for (item in this.items) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        // shared creator; the index selects the type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<StyleCategory> = ParcelCreatorFactory<StyleCategory>(25)
    }
}
