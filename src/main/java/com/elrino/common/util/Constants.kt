/*
 * Holds shared constants: here one JSON array of four hair styles, each with title, imageBefore
 * and imageAfter, in the order Bob Cut, Pastel Pink, Pixie Cut, Wavy.
 */
package com.elrino.common.util

/**
 * As a const val, the string is inlined into each caller at compile time; all four entries share
 * one imageBefore value.
 */
object Constants {
    /** Hair styles offered before Remote Config has sent "hair_style_category" (the same four as HairStyleListLoader's). */
    const val defaultStyle =
        "[\n  {\n    \"title\": \"Bob Cut\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/bob_cut.jpg\"\n  },\n  {\n    \"title\": \"Pastel Pink\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/pastel_pink.jpg\"\n  },\n  {\n    \"title\": \"Pixie Cut\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/pixie_cut.jpg\"\n  },\n  {\n    \"title\": \"Wavy\",\n    \"imageBefore\": \"https://static.cdn.example/styles/default.jpg\",\n    \"imageAfter\": \"https://static.cdn.example/styles/wavy.jpg\"\n  }\n]"
}
