/*
 * A single Parcelable.Creator serves two models, picked by the kind given at construction.
 * createFromParcel and newArray branch on the same constants, and the unchecked cast to T holds
 * only when T matches that kind. Any other kind throws IllegalArgumentException in both methods.
 */
package app.upload

import android.os.Parcel
import android.os.Parcelable
import art.premium.StyleCategory
import art.premium.StyleItem

/**
 * Parcel creator shared by the parcelable models; [kind] names the model, and each branch reads
 * the fields in the order the model's writeToParcel writes them.
 */
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // The read order is two strings, an Int count, then that many items of three strings each;
        // a count of 2 reads six more strings. A null string fails at !!.
        KIND_STYLE_CATEGORY -> StyleCategory(
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<StyleItem>().apply { repeat(parcel.readInt()) { add(readStyleItem(parcel)) } }
        )
        KIND_STYLE_ITEM -> readStyleItem(parcel)
        else -> throw IllegalArgumentException("No parcel creator for kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // The array's element type is the concrete model, so it matches the type that
        // createFromParcel returns for this kind.
        KIND_STYLE_CATEGORY -> arrayOfNulls<StyleCategory>(size)
        KIND_STYLE_ITEM -> arrayOfNulls<StyleItem>(size)
        else -> throw IllegalArgumentException("No parcel creator for kind $kind")
    } as Array<T?>

    /**
     * Reads three non-null strings in the order they were written.
     */
    private fun readStyleItem(parcel: Parcel) =
        StyleItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    private companion object {
        const val KIND_STYLE_CATEGORY = 25
        const val KIND_STYLE_ITEM = 26
    }
}
