package ads.fullscreen

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the bitmap at the given url off the main thread by running the ThumbnailLoader body on the
 * IO dispatcher.
 */
object RemoteConfigLoader {

    suspend inline fun loadConfig(context: Context, configName: String): Bitmap =
        withContext(Dispatchers.IO) { ThumbnailLoader(null, context, configName).invokeSuspend(Unit) as Bitmap }
}
