/*
 * Builds the hair style list from stored preferences, or returns an empty list when the feature
 * flag is off.
 */
package app.hairstyle

import com.google.gson.Gson

import com.elrino.perfectme.data.model.home.HairStyleModel

private const val HAIR_STYLE_CATEGORY = "hair_style_category"

/**
 * The built-in default is a JSON array of four entries, each with a title, an imageBefore URL and
 * an imageAfter URL.
 */
private const val HAIR_STYLE_DEFAULT_JSON =
    "[\n  {\n    \"title\": \"Bob Cut\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/bob_cut.jpg\"\n  },\n  {\n    \"title\": \"Pastel Pink\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/pastel_pink.jpg\"\n  },\n  {\n    \"title\": \"Pixie Cut\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/pixie_cut.jpg\"\n  },\n  {\n    \"title\": \"Wavy\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/wavy.jpg\"\n  }\n]"

class HairStyleListLoader(private val store: HairStyleSource) {

    fun load(): List<HairStyleModel> {
        val data: List<HairStyleModel>
        // show_hair_feature defaults to true, so a missing key still loads the list.
        if (store.sharedPref.prefs.getBoolean("show_hair_feature", true)) {
            val gson = Gson()
            val listType = HairStyleListType()
            // Parses the JSON array saved under hair_style_category, and uses the built-in default
            // when that key is absent or yields null. Malformed stored JSON makes Gson throw.
            data = gson.fromJson<List<HairStyleModel>>(
                store.sharedPref.prefs.getString(
                    HAIR_STYLE_CATEGORY,
                    HAIR_STYLE_DEFAULT_JSON
                ) ?: HAIR_STYLE_DEFAULT_JSON,
                listType.type
            )
        } else {
            data = emptyList()
        }
        return data
    }
}
