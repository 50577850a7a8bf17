/*
 * Loads makeup style templates as a flow, preferring the JSON cached in prefs and otherwise using
 * a bundled raw resource. It parses the JSON with Gson and maps it to UI models. Each collection
 * reads once and emits one list on the IO dispatcher.
 */
package app.makeup.styles

import app.beauty2.BeautyTemplateStyles
import app.beauty2.UiStyleModel
import com.elrino.beauty_full.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakeupStyleLoader(val makeupDependencies: MakeupStyleComponents) {
    /** The makeup templates, read once per collection. */
    fun getDataUi(): Flow<List<UiStyleModel>> = flow { load(this) }.flowOn(Dispatchers.IO)

    suspend fun load(emitter: FlowCollector<List<UiStyleModel>>) {
        // A missing or empty pref value both lead to the bundled fallback.
        var data: String = makeupDependencies.sharedPref.prefs.getString("makeup_template_style", "") ?: ""
        if (data.isEmpty()) {
            // Nothing cached yet: read the bundled template from the raw resources
            data = try {
                // Any read failure leaves the data empty, which later parses to an empty list.
                makeupDependencies.context.resources.openRawResource(R.raw.`fun`).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                ""
            }
        }

        // Bad JSON, a null result or a missing list all give an empty list rather than an error.
        val rawList = runCatching { makeupDependencies.gson.fromJson(data, BeautyTemplateStyles::class.java) }.getOrNull()
            ?.beautyTemplateStyles ?: listOf()

        // Null template fields become empty strings, so UiStyleModel never gets nulls from here.
        val mappedList = rawList.map {
            UiStyleModel(
                image = it.image ?: "",
                styleName = it.styleName ?: "",
                serviceStyle = it.serviceStyle ?: "",
                styleConfigByImage = it.styleConfigByImage ?: ""
            )
        }
        // Exactly one list is emitted per collection, and it may be empty.
        emitter.emit(mappedList)
    }
}
