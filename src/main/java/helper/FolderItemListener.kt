package helper

import com.elrino.photopicker.model.PhotoFolder
import com.elrino.photopicker.ui.photopicker.PickPhotoFragment

/** A folder row was tapped: show its name, close the list and load its photos (null = all). */
class FolderItemListener(private val fragment: PickPhotoFragment) {
    /**
     * null means all photos and is passed on unchanged.
     */
    fun onFolderSelected(folder: PhotoFolder?) = fragment.onFolderSelected(folder)
}
