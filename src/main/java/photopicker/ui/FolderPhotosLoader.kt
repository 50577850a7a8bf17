/*
 * Streams a folder's photos page by page from the repository, with the repository work moved to
 * the IO dispatcher, and puts the sample photos in front of the first page only.
 */
package photopicker.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model2.Photo
import sl.F_2
import sl.t_2

// Emits each loaded page together with whether it is the first one.
internal fun PhotoPickerViewModel.loadFolderPhotos(folderId: Int?): Flow<Pair<List<Photo>, Boolean>> = flow {
    var firstPage = true
    t_2.m(
        F_2(
            photoPickerRepo
                .loadImages(folderId, pageSize = 50)
                .flowOn(Dispatchers.IO),
            2,
        ),
    ).collect { photos ->
        emit((if (firstPage) samplePhotos + photos else photos) to firstPage)
        // Cleared after the first emit, so every later page arrives alone with a false flag.
        firstPage = false
    }
}
