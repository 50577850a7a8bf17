/*
 * Runs a remove-object request through ApiHandler.callApiWithImages with the remove_object
 * template. It gives the handler the input and mask file paths and the two RemoveObjectApi calls.
 */
package removeobject

import java.io.File

/**
 * Passes the input path before the mask path. The prepare step hands the value it receives to
 * removeObjectPrepare.
 */
internal suspend fun RemoveObjectRepositoryImpl.removeObjectCall(
    inputFile: File,
    maskFile: File
) = handlerApiWithImageRepo.callApiWithImages(
    filePaths = listOf(inputFile.absolutePath, maskFile.absolutePath),
    prePrepareApi = {
        return@callApiWithImages removeObjectService.removeObjectPre()
    },
    prepareApi = { prepare, inputImages ->
        return@callApiWithImages removeObjectService.removeObjectPrepare(prepare)
    },
    template = "remove_object"
)
