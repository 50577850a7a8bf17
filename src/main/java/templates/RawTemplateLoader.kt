/*
 * Builds a single-emission flow that reads the bundled template JSON through the Koin-provided
 * Context. It parses that JSON with Gson and maps it through TemplateRepository.
 */
package templates

import android.content.Context
import art.premium.ElnoNexStyle
import art.premium.StyleCategory
import com.elrino.beauty_full.R
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/**
 * Loads the app-supplied templates from a raw resource.
 * Never throws: emits an empty list on any failure.
 */
class RawTemplateLoader(private val repository: TemplateRepository) {

    fun load(): Flow<List<StyleCategory>> = flow {
        val koin = GlobalContext.getOrNull()
        val list = runCatching {
            // A Koin that has not been started raises IllegalStateException inside runCatching, so
            // it yields the empty list instead of escaping.
            check(koin != null) { "KoinApplication has not been started" }
            val context = koin.get<Context>()
            val json = context.resources.openRawResource(R.raw.zip_templates).bufferedReader().use { it.readText() }
            val root = Gson().fromJson(json, ElnoNexStyle::class.java)!!
            repository.mapTemplates(root)
        }.getOrElse { emptyList() }
        emit(list)
    }
}
