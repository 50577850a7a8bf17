package helper

import com.elrino.photopicker.model.Photo
import com.elrino.photopicker.ui.photopicker.PickPhotoFragment
import kotlinx.coroutines.flow.FlowCollector

/** Puts each page of a folder query into the grid. */
class PhotoFlowCollector(private val fragment: PickPhotoFragment) : FlowCollector<List<Photo>> {
    /**
     * Each emitted list goes to the fragment as is, inside the collecting coroutine.
     */
    override suspend fun emit(value: List<Photo>) = fragment.showPhotos(value)
}
