/*
 * Toggles the picker's folder list on click: a VISIBLE list is hidden, and a GONE or INVISIBLE one
 * is shown. It does this for every kind value and returns Unit. The argument must be a View, or
 * the cast throws.
 */
package photopicker.ui

import android.view.View
import com.elrino.photopicker.databinding.FragmentPickPhotoBinding

class FolderToggleListener(private val fragment: PickPhotoFragment, private val binding: FragmentPickPhotoBinding, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        (o as View).also {
            when (kind) {
                0 -> { fragment.setFolderListVisible(!(binding.rcvListFolder.visibility == View.VISIBLE)) }
                else -> { fragment.setFolderListVisible(!(binding.rcvListFolder.visibility == View.VISIBLE)) }
            }
        }
        return Unit
    }
}
