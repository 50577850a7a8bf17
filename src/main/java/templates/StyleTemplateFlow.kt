package templates

import art.premium.ElnoNexStyle
import art.premium.StyleCategory
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Cold flow of the "art premium" style templates.
 */
class StyleTemplateFlow(private val repository: TemplateRepository) {

    /**
     * If the cached payload is blank, falls back to the app-supplied raw
     * template file; otherwise parses the cached JSON.
     */
    fun asFlow(): Flow<List<StyleCategory>> = flow {
        // A missing key and a stored null both become blank, so either one selects the bundled
        // file.
        val cached = repository.pref.prefs.getString("elnonex_template_style", "") ?: ""
        if (cached.isBlank()) {
            // Read the bundled templates on the IO dispatcher.
            emitAll(
                RawTemplateLoader(repository).load()
                    .flowOn(Dispatchers.IO)
            )
        } else {
            // A corrupt cached payload yields an empty list. It does not fall back to the bundled
            // templates.
            val list = runCatching {
                // The !! turns a null parse result into the empty-list fallback instead of mapping
                // null.
                val root = Gson().fromJson(cached, ElnoNexStyle::class.java)!!
                repository.mapTemplates(root)
            }.getOrElse { emptyList() }
            emit(list)
        }
    }
}
