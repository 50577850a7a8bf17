/*
 * Holds the request parameters for an AI image expansion, with each field tagged with the JSON key
 * it is written under.
 */
package expand2

import json.JsonKey

data class ExpandAiParams(
    @field:JsonKey("file")
    val file: String,
    @field:JsonKey("prompt")
    val prompt: String?,
    @field:JsonKey("negativePrompt")
    val negativePrompt: String?,
    @field:JsonKey("leftScale")
    val leftScale: Float,
    @field:JsonKey("rightScale")
    val rightScale: Float,
    @field:JsonKey("upScale")
    val upScale: Float,
    @field:JsonKey("downScale")
    val downScale: Float,
    @field:JsonKey("maxSize")
    val maxSize: Int,
    @field:JsonKey("guidanceScale")
    val guidanceScale: Int,
    @field:JsonKey("numInferenceSteps")
    val numInferenceSteps: Int,
    @field:JsonKey("seed")
    val seed: Int,
    @field:JsonKey("acceptNSFW")
    val acceptNSFW: Boolean,
    @field:JsonKey("aiFamily")
    val aiFamily: String
)
