/*
 * Downloads the bitmap at the current imageOrigin on the IO dispatcher and publishes it to
 * loadingState; an empty path publishes null.
 */
package app.removebg2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapSuspend(vm: RemoveBgViewModel, context: Context) {
    val url = vm.uiState.value.let { it.imageOrigin }
    val bmp = if (url.length == 0) null else withContext(Dispatchers.IO) {
        downloadBitmapSuspend(context, url)
    }
    vm.loadingState.publish(bmp)
}
