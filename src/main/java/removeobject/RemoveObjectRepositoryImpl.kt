/*
 * Implements RemoveObjectRepository by running the removeObjectCall extension on the IO
 * dispatcher, with the two API objects it needs held as fields.
 */
package removeobject

import android.util.Size
import apihandler.ApiHandler
import app.network.api.RemoveObjectApi
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RemoveObjectRepositoryImpl(
    val removeObjectService: RemoveObjectApi,
    val handlerApiWithImageRepo: ApiHandler
) : RemoveObjectRepository {

    override suspend fun removeObject(inputFile: File, maskFile: File, resolution: Size) =
        withContext(Dispatchers.IO) {
            removeObjectCall(inputFile, maskFile)
        }
}
