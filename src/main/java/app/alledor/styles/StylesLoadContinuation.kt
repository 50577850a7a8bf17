/*
 * Turns style JSON into clothes models and emits them. Cached JSON from prefs comes first, and if
 * it is empty the bundled raw text is read on the IO dispatcher. The parsed styles go through the
 * mapper, and exactly one list is emitted for each call.
 */
package app.alledor.styles

import app.style3.StyleToolsDto
import app.style3.ToolsClothesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun StyleDependencies.loadStyles(
    collector: FlowCollector<List<ToolsClothesModel>>
) {
    val cached = pref.getElementStyleGenStyles()
    val generativeStylesJson = cached.ifEmpty {
        // Falls back to the bundled raw resource when nothing is cached
        var latest: String? = null
        // readRawStyles emits once, so latest ends up holding that single string.
        flow { readRawStyles() }.flowOn(Dispatchers.IO).collect { latest = it }
        latest
    }

    // Gson returns null for empty input, which is why styleDto is null-checked and an empty style
    // list is used in that case.
    val styleDto = convertExt.gson.fromJson(generativeStylesJson ?: "", StyleToolsDto::class.java)
    val stylesToolsDto = styleDto?.styles ?: emptyList()
    val clothesModel = mapper.transformStyles(stylesToolsDto)
    collector.emit(clothesModel)
}
