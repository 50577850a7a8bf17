/*
 * Parcelable holding a category and its StylesClothesModel items; it writes the category, then the
 * item count, then each item, and a reader must read them back in that order.
 */
package app.style3

import android.os.Parcel
import android.os.Parcelable

data class ToolsClothesModel(val category: String, val items: ArrayList<StylesClothesModel>):
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ClothesParcelCreator(0)
    }
}
