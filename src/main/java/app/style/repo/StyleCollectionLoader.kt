/*
 * Reads the bundled collection/style_collection.json asset through the repository's Context and
 * Gson, returning the parsed StyleCollection, or null when opening or parsing throws.
 */
package app.style.repo

import collection.StyleCollection
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Objects
import java.util.concurrent.CancellationException
import logging.LoggerHolder

class StyleCollectionLoader(private val repository: StyleRepository) {
    fun load(): StyleCollection? = try {
        val stream: InputStream = repository.context.assets.open("collection/style_collection.json")
        val reader = InputStreamReader(stream)
        val gson: Gson = repository.gson
        val result = reader.use { gson.fromJson(it, StyleCollection::class.java) }
        Objects.toString(result.groups)
        LoggerHolder.logger.debug()
        result
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled caller stops instead of receiving null.
        if (e is CancellationException) throw e
        LoggerHolder.logger.error()
        null
    }
}
