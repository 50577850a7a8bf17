package ads.fullscreen

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a RemoteConfig off the main thread by running the ThumbnailLoader constructor on the IO
 * dispatcher.
 */
object RemoteConfigLoader {

    suspend inline fun loadConfig(context: Context, configName: String): RemoteConfig =
        withContext(Dispatchers.IO) { ThumbnailLoader(null, context, configName) }
}
