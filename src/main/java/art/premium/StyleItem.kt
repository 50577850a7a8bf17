/*
 * Parcelable style entry holding a name, a thumbnail URL and a prompt, built through a shared
 * creator picked by index.
 */
package art.premium

import android.os.Parcel
import android.os.Parcelable
import app.upload.ParcelCreatorFactory

data class StyleItem(
    val name: String,
    val thumbnailUrl: String,
    val prompt: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * StyleCategory calls this for each nested item, so these three strings must be read back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.thumbnailUrl)
        dest.writeString(this.prompt)
    }

    companion object {
        // shared creator; the index selects the type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<StyleItem> = ParcelCreatorFactory<StyleItem>(26)
    }
}
