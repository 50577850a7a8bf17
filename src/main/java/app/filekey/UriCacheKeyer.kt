package app.filekey

import android.content.res.Configuration
import android.net.Uri
import app.load.LoadContext

class UriCacheKeyer : Keyer {

    // Resource URIs resolve differently in night mode, so the mode is part of the key.
    private fun getUrlWithUiMode(data: Uri, context: LoadContext): String {
        val url = data.toString()

        val resources = context.context.resources
        val configuration = resources.configuration

        // Only the night bits of uiMode are appended, so other uiMode changes reuse the same key;
        // e.g. night gives "...-32", day "...-16".
        val key = url + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        return key
    }

    override fun key(data: Any, context: LoadContext): String? {
        // Throws ClassCastException if data is not a Uri, as FileKeyer does for a File.
        data as Uri
        // Non-resource URIs get the plain URI string as key, unaffected by night mode.
        if (data.scheme != "android.resource") {
            return data.toString()
        }

        return getUrlWithUiMode(data, context)
    }

}
